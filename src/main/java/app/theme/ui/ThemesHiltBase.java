/*
 * Hilt fragment base for ThemesFragment. The first attach lazily wraps the fragment's context in a
 * ComponentManager and records whether the context fix is disabled. Injection then runs once,
 * looking up the InterstitialController through the activity component. Afterwards getContext
 * returns the wrapper while the fragment is attached, and every layout inflater is cloned onto a
 * fresh wrapper. Both onAttach overloads run ensureComponentManager and then inject, in that
 * order.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ads6.InterstitialController;
import app.binding.BaseBindingFragment;
import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentContextFix;
import viewsupport.BindingBase;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;
import app.viewmodels.ActivityComponentImpl;
import com.android.call.color.app.fragments.featured_theme.ThemesFragment;

public abstract class ThemesHiltBase<T extends BindingBase> extends BaseBindingFragment<T> {
    public ComponentManager componentManager;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentManager current = this.componentManager;
        // If a manager already exists, it must wrap the activity now being attached. Otherwise
        // checkState throws IllegalStateException, so a retained fragment cannot move to another
        // activity.
        Preconditions.checkState(current == null || ComponentManagers.unwrap(current) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    private void ensureComponentManager() {
        if (this.componentManager == null) {
            // Built only when absent, so later attaches keep the first wrapper and the
            // disableGetContextFix value read alongside it.
            this.componentManager = new ComponentManager(super.getContext(), this);
            this.disableGetContextFix = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Setting the flag first keeps injection to a single run across both onAttach paths.
        if (!this.injected) {
            this.injected = true;
            ThemesComponent component = (ThemesComponent) generatedComponent();
            ThemesFragment fragment = (ThemesFragment) this;
            // Requires the generated component to be an ActivityComponentImpl, otherwise the cast
            // throws ClassCastException. The controller comes from the app component's provider.
            InterstitialController interstitialController = (InterstitialController) ((ActivityComponentImpl) component).getAppComponent().getInterstitialControllerProvider().get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once detached, unless the context fix is disabled
        if (super.getContext() != null || this.disableGetContextFix) {
            ensureComponentManager();
            return this.componentManager;
        }
        return null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new ComponentManager is created on every call instead of reusing componentManager, and
        // the cloned inflater carries it as its context.
        return inflater.cloneInContext(new ComponentManager(inflater, this));
    }
}
