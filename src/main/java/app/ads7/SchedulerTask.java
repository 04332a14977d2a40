/*
 * Advances a loader's waterfall by one step. run calls loadAdAt with index + 1 on the same list
 * and listener, on an InterstitialAdLoader for kind 0 or an AppOpenAdLoader for kind 1.
 */
package app.ads7;



import java.util.List;


public final class SchedulerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object list;
    public final Object callback;

    /**
     * kind must be 0 for an InterstitialAdLoader and 1 for an AppOpenAdLoader. The event upload
     * kind (2) is in SchedulerTaskUnbuilt.
     */
    public SchedulerTask(AdLoader2 target, int index, List list, AdLoadListener callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        Object callback = this.callback;
        Object list = this.list;
        Object target = this.target;
        // Any other kind returns without loading. Example: index 2 of a three-item list calls
        // loadAdAt(3), which reports null to the listener.
        switch (kind) {
            case 0:
                ((InterstitialAdLoader) target).loadAdAt(index + 1, (List) list, (AdLoadListener) callback);
                return;
            case 1:
                ((AppOpenAdLoader) target).loadAdAt(index + 1, (List) list, (AdLoadListener) callback);
                return;
        }
    }
}
