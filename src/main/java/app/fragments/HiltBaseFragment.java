/*
 * Base binding fragment that creates a ComponentManager on first attach and hands it out as the
 * fragment's context and, wrapped around the inflater, as the context of its layout inflater. Both
 * onAttach overloads create the manager if needed and then call injectIfNeeded, whose body runs
 * once.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.call.color.app.fragments.language.LanguageSettingFragment;

import app.binding.BaseBindingFragment;
import app.fragment.FragmentContextFix;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;

import viewsupport.BindingBase;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<T extends BindingBase> extends BaseBindingFragment<T> {
    public ComponentManager componentManager;

    public boolean contextDisabled;

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentManager componentManager = this.componentManager;
        // Throws IllegalArgumentException when an existing manager belongs to another activity
        // than the one attaching.
        Preconditions.checkArgument(componentManager == null || ComponentManagers.getActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    /**
     * Runs its body only while no manager exists, so contextDisabled is read once, together with
     * it.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentManager(super.getContext(), this);
            this.contextDisabled = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless generatedComponent returns a
            // FragmentInjector and this fragment is a LanguageSettingFragment.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            LanguageSettingFragment fragment = (LanguageSettingFragment) this;
            // Only a null check on the injector; nothing is injected.
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Null while the base context is null, unless contextDisabled is set; otherwise the
        // manager serves as the context.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ComponentManager(inflater, this));
    }
}
