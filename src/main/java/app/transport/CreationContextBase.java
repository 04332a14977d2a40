/*
 * Abstract accessors for what a backend is created with: an application context, wall and
 * monotonic clocks, and its name.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class CreationContextBase {
    public abstract Context applicationContext();
    public abstract Clock wallClock();
    public abstract Clock monotonicClock();
    public abstract String backendName();

}
