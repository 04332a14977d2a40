/*
 * Gives a subclass a Hilt component context. On attach it lazily builds a ComponentManager around
 * the host context and runs inject once. After that, getContext and the layout inflater both hand
 * out that wrapped context instead of the raw one.
 */
package app.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.call.color.app.fragments.webview.WebviewFragment;

import app.binding.BaseBindingFragment;
import app.fragment.FragmentContextFix;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;
import dagger.hilt.internal.Preconditions;
import viewsupport.BindingBase;

public abstract class BaseWebviewFragment<T extends BindingBase> extends BaseBindingFragment<T> {

    public ComponentManager componentContext;
    /**
     * Set from FragmentContextFix when the manager is built. When true, getContext keeps returning
     * the wrapped context even after the host context is gone.
     */
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity while a manager already exists throws
        // IllegalStateException, because the manager stays bound to the activity it was built for.
        Preconditions.checkState(
                componentContext == null || ComponentManagers.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        ensureComponentManager();
        inject();
    }

    private void ensureComponentManager() {
        // Built only once, so later attaches reuse the manager and the flag read here.
        if (componentContext == null) {
            componentContext = new ComponentManager(super.getContext(), this);
            disableGetContext = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads can reach inject; the flag lets the body run only the first
        // time.
        if (!injected) {
            injected = true;
            WebviewFragmentInjector component = (WebviewFragmentInjector) generatedComponent();
            // The cast requires this fragment to be a WebviewFragment, and calling getClass on the
            // component throws if generatedComponent returned null.
            WebviewFragment fragment = (WebviewFragment) this;
            component.getClass();
        }
    }

    @Override
@Nullable
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a ComponentManager gives views inflated by this fragment the
        // component context.
        return inflater.cloneInContext(new ComponentManager(inflater, this));
    }
}
