/*
 * Gives the theme fragment a ComponentManager in place of its plain context and fills its
 * adsService from the app component's ad controller provider. Each onAttach overload lets the
 * superclass attach, creates the manager if there is none yet, then injects, and the injected flag
 * limits injection to one pass. getContext returns the cached manager, while onGetLayoutInflater
 * clones the inflater with a new manager on each call.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.call.color.app.fragments.main.ThemeFragment;

import app.ads6.ForceInterstitialController;
import app.binding.BaseBindingFragment;
import app.fragment.FragmentContextFix;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;
import app.viewmodels.ActivityComponentImpl;
import viewsupport.BindingBase;
import dagger.hilt.internal.Preconditions;

public abstract class ThemeFragmentBase<T extends BindingBase> extends BaseBindingFragment<T> {
    public boolean disableGetContext;

    public ComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        final ComponentManager componentManager = this.componentManager;
        // Throws IllegalStateException if an existing manager belongs to a different activity than
        // the one now attaching.
        Preconditions.checkState(componentManager == null || ComponentManagers.getActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the manager and reads disableGetContext; later attaches keep
        // both.
        if (this.componentManager == null) {
            this.componentManager = new ComponentManager(super.getContext(), this);
            this.disableGetContext = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Reads the appComponent field directly; the casts require this to be a ThemeFragment
            // and the component an ActivityComponentImpl, or the first attach throws
            // ClassCastException.
            ThemeFragmentComponent component = (ThemeFragmentComponent) generatedComponent();
            ((ThemeFragment) this).adsService = (ForceInterstitialController) ((ActivityComponentImpl) component).appComponent.getAdControllerProvider().get();
        }
    }

    @Override
    @Nullable
    public final Context getContext() {
        // Null only with no host context and the flag false; otherwise the manager is created if
        // needed and returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(new ComponentManager(superLayoutInflater, this));
    }
}
