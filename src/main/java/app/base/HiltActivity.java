/*
 * Activity base that lazily creates and caches an ActivityComponentManager, exposes its generated
 * component, runs a one-time injection step and supplies a view-model factory built from the
 * component's lookup. generatedComponent is the shared entry point, and inject casts its result to
 * the injector type.
 */
package app.base;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import app.common.CctBackendLookup;
import app.component.ViewModelComponentBuilder;
import app.entry.EntryPointAccessors;
import app.inject.GeneratedComponent;
import app.tasks.ActivityHost;
import app.tasks.ContextAvailableListener;
import app.viewmodel.HiltViewModelFactory;
import app.viewmodel.ViewModelEntryPoint;
import app.viewmodel2.ActivityComponentManager;
import app.viewmodels.ActivityComponent;

import java.util.Objects;
import java.util.Set;

public abstract class HiltActivity extends ActivityHost implements GeneratedComponent {
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check under componentLock ensures only one manager is created when two threads
        // race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this, 16));
    }

    public void inject() {
        // The injected flag turns repeated calls into no-ops, so injection happens at most once
        // per instance.
        if (!injected) {
            injected = true;
            BaseEventActivityInjector injector = (BaseEventActivityInjector) generatedComponent();
            BaseEventActivity activity = (BaseEventActivity) this;
            // null check on the injector
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        CctBackendLookup ctbBackendLookup = ((ActivityComponent) (ViewModelEntryPoint) EntryPointAccessors.getEntryPoint(ViewModelEntryPoint.class, this)).getLookup();
        // requireNonNull fails fast if the parent returns no default factory, which
        // HiltViewModelFactory needs alongside the lookup's factory set.
        return new HiltViewModelFactory((Set) ctbBackendLookup.viewModelFactories, Objects.requireNonNull(defaultFactory), (ViewModelComponentBuilder) ctbBackendLookup.factoryProvider);
    }
}
