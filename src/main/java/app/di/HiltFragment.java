/*
 * Fragment base that ties a ComponentManager to its host context, injects an ad controller once on
 * attach, and routes getContext and layout inflation through that manager. Both onAttach overloads
 * build the manager before inject runs, and the injected flag stops the two overloads from
 * injecting twice. inject works only when the concrete fragment is a BackgroundFragment, because
 * it casts itself to that type.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ads6.ForceInterstitialController;
import app.binding.BaseBindingFragment;
import app.fragment.FragmentContextFix;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;
import app.viewmodels.ActivityComponentImpl;

import com.android.call.color.app.fragments.background.BackgroundFragment;

/** Base fragment that injects its fields when it is attached. */
public abstract class HiltFragment<T extends ViewBinding> extends BaseBindingFragment<T> {
    public ComponentManager componentManager;

    public boolean contextFromInjector;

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
        // Rejects re-attachment to a different activity, so a manager created for one activity is
        // never reused for another.
        Preconditions.checkArgument(
                componentManager == null
                        || ComponentManagers.getActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            NativeDefaults injector = (NativeDefaults) generatedComponent();
            BackgroundFragment fragment = (BackgroundFragment) this;
            ForceInterstitialController adController = (ForceInterstitialController) ((ActivityComponentImpl) injector).getAppComponent().getAdControllerProvider().get();
            fragment.setAdController(adController);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach unless the context-fix flag was set, there is no host
        // context, so null is returned instead of a manager.
        if (super.getContext() == null && !contextFromInjector) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a new ComponentManager tied to this fragment as its context, so inflated
        // views get that context rather than the plain host.
        return inflater.cloneInContext(new ComponentManager(inflater, this));
    }

    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new ComponentManager(super.getContext(), this);
            // This flag decides whether getContext keeps returning the manager once
            // super.getContext becomes null.
            contextFromInjector = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
