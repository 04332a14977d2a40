/*
 * Base activity that builds its injection component lazily and supplies a view-model factory drawn
 * from it. The constructor registers an InjectorTask of kind 5 as a context listener.
 * generatedComponent creates the ActivityComponentManager on first use with double-checked locking
 * and then delegates to it. getDefaultViewModelProviderFactory wraps the platform's default
 * factory together with the key set and component builder from the entry point's backend lookup.
 */
package app.ui;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import app.tasks.ActivityHost;
import app.tasks.InjectorTask;
import app.viewmodel2.ActivityComponentManager;
import app.viewmodels.ActivityComponentImpl;
import backend.CctBackendLookup;
import components.GeneratedComponentManager;
import entrypoints.EntryPointAccessor;
import viewmodelcomponent.ViewModelComponentBuilder;
import viewmodelfactory.ActivityViewModelFactory;
import viewmodelfactory.ViewModelEntryPoint;

import java.util.Objects;
import java.util.Set;

public abstract class InjectableBaseActivity extends ActivityHost implements GeneratedComponentManager  {

    /**
     * Declared volatile so that a thread taking the unlocked fast path sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableBaseActivity() {
        super();
        addContextListener(new InjectorTask(this, 5));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        CctBackendLookup lookup = ((ActivityComponentImpl) (ViewModelEntryPoint) EntryPointAccessor.getEntryPoint(ViewModelEntryPoint.class, this)).backendLookup();

        Set viewModelKeys = (Set) lookup.keys;
        // Fails here if the superclass returned no factory, before ActivityViewModelFactory is
        // built.
        Objects.requireNonNull(defaultFactory);
        ViewModelComponentBuilder viewModelComponentBuilder =
                (ViewModelComponentBuilder) lookup.builder;
        return new ActivityViewModelFactory(viewModelKeys, defaultFactory, viewModelComponentBuilder);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock after the manager exists. The inner check, under
        // componentLock, keeps two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
