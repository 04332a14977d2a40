/*
 * Listens for layout passes of an activity's view tree and, on each one, runs an ActionRunnable
 * built from this watcher on the main thread. onGlobalLayout only forwards to dispatchLayoutCheck.
 * Both skip all work once CrashReporter.isReported returns true for this instance, and both hand
 * any throwable to CrashReporter.reportCrash instead of letting it escape.
 */
package app.ads.layout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.fensatix.CrashReporter;
import app.ui.ActionRunnable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final WatcherCompanion COMPANION = new WatcherCompanion(0);
    public static final HashMap instances = new HashMap();
    /**
     * Holds the activity weakly so a registered watcher does not keep a finished activity from
     * being collected.
     */
    public final WeakReference activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean posted;

    public ActivityLayoutWatcher(Activity activity) {
        this.activityRef = new WeakReference(activity);
        // Bound to the main looper, so posted checks run on the UI thread whatever thread calls
        // dispatchLayoutCheck.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    // Runs the check directly on the main thread, otherwise posts it there
    public final void dispatchLayoutCheck() {
        if (!CrashReporter.isReported(this)) {
            try {
                ActionRunnable actionRunnable = new ActionRunnable(this, 20);
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    actionRunnable.run();
                } else {
                    this.mainHandler.post(actionRunnable);
                }
            } catch (Throwable throwable) {
                CrashReporter.reportCrash(this, throwable);
            }
        }
    }

    /**
     * ViewTreeObserver calls this on the UI thread after each layout pass, so the check normally
     * runs inline rather than being posted.
     */
    @Override
    public final void onGlobalLayout() {
        if (!CrashReporter.isReported(this)) {
            try {
                dispatchLayoutCheck();
            } catch (Throwable throwable) {
                CrashReporter.reportCrash(this, throwable);
            }
        }
    }
}
