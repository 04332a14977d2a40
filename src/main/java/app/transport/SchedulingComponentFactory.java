/*
 * One provider class that builds one of two objects, chosen by caseIndex. Index 0 combines a
 * context and two clocks into a BackendEnvironment, and any other index builds a StorageHelper.
 * Every get reads the three providers again and returns a new object.
 */
package app.transport;

import android.content.Context;

import app.inject.ValueProvider;
import app.provider.SupplierProvider;
import app.store.StorageHelper;
import app.time.Clock;

public final class SchedulingComponentFactory implements SupplierProvider {
    public final int caseIndex;
    public final ValueProvider contextProvider;
    public final ValueProvider wallClockProvider;
    public final ValueProvider monotonicClockProvider;

    public SchedulingComponentFactory(ValueProvider valueProvider, SupplierProvider supplierProvider, SupplierProvider supplierProvider2, int index) {
        this.caseIndex = index;
        contextProvider = valueProvider;
        wallClockProvider = supplierProvider;
        monotonicClockProvider = supplierProvider2;
    }

    @Override
    public final Object get() {
        ValueProvider monotonicClock = monotonicClockProvider;
        ValueProvider wallClock = wallClockProvider;
        ValueProvider context = contextProvider;

        // Index 0 takes the first branch; 1, -1 or any other value falls to the default.
        switch (this.caseIndex) {
            case 0:
                Context context2 = (Context)context.get();
                Clock wallClock2 = (Clock)wallClock.get();
                Clock monotonicClock2 = (Clock)monotonicClock.get();

                BackendEnvironment ctx = new BackendEnvironment(context2, wallClock2, monotonicClock2);
                return ctx;
            default:
                // In this branch the providers named for clocks supply a String backend name and
                // an Integer priority; a null Integer throws on unboxing.
                Context appContext = (Context)context.get();
                String backendName = (String)wallClock.get();
                int priority = (Integer)monotonicClock.get();

                Object obj = new StorageHelper(appContext, backendName, priority);
                return obj;
        }

    }
}
