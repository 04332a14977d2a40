// The branches of DispatchRunnable whose code cannot be built yet (see build/excluded.txt and the README).
package app.tasks

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.z1_2
import androidx.viewpager.widget.ViewPager
import com.andrognito.patternlockview.PatternLockView
import com.android.call.color.app.activities.fake_call.DummyCallActivity
import com.android.call.color.commons.views.MyRecyclerView
import com.android.call.color.commons.views.PatternTab
import com.bytedance.sdk.component.FA.Ht
import com.callerscreen.colorphone.themes.callflash.R
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.internal.play_billing.zzgh
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import autoscroll.AutoScrollHelper
import background.DeferredTask
import billing.BillingLogs
import billing.BillingResults
import billing.BillingServiceConnection
import biometric.FingerprintDialogFragment
import bottomsheet.StateSettlingTracker
import common.Guards
import concurrency.CancellableFuture
import database.SupportStatement
import dispatch.ObserverWrapper
import app.dispatch.StreamHolder
import dragging.ViewDragHelper
import drawables.DrawableContainerCompat
import holders.ReferencePair
import app.imagecache.ActiveResourceRef
import app.imagecache.ActiveResources
import jobqueue.ControllerJob
import jobqueue.JobQueue
import jobqueue.QueuedJob
import jobs.ScheduledJob
import logging.LogUtils
import menus.MenuBuilder
import contacts.ViewModelProviderFactory
import refresh.RefreshController
import app.resume.AppOpenManager
import scheduling.ScheduledTask
import taskqueue.ControllerTask
import taskqueue.QueuedTask
import taskqueue.TaskQueue
import tooltips.Tooltip

/**
 * Runs one action on target chosen by type. Types 7 and 18 post this same instance again to keep
 * animating or scrolling, so an instance stays tied to one target and type; types 13, 15, 16, 24
 * and any type above 28 take the last case, which expects a RecyclerViewFastScroller.
 */
class DispatchRunnableUnbuilt(
    val target: Any,
    val type: Int,
) : Runnable
{
    // run this class based on type
    override fun run() {
        when (type) {
            0 -> {
                val appCompatDelegateImpl = target as ToolbarActionBar
                val windowCallback = appCompatDelegateImpl.windowCallback
                val menu = appCompatDelegateImpl.getMenu()
                // Only a MenuBuilder can have change dispatch paused; any other menu is rebuilt
                // without pausing.
                val menuBuilder = menu as? MenuBuilder
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged()
                }
                try {
                    menu.clear()
                    // The menu is cleared and filled again; if onCreatePanelMenu returns false,
                    // onPreparePanel is not called, and either returning false leaves the menu
                    // empty.
                    if (!windowCallback.onCreatePanelMenu(0, menu) ||
                        !windowCallback.onPreparePanel(0, null, menu)
                    ) {
                        menu.clear()
                    }
                } finally {
                    // Dispatch resumes in finally, so a throwing callback does not leave the menu
                    // silenced.
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged()
                    }
                }
            }

            1 -> {
                h@ run {
                    (target as DrawableContainerCompat).animate(true)
                    (target as DrawableContainerCompat).invalidateSelf()
                }
            }

            2 -> {
                h@ run {
                    val listView = target as z1_2
                    listView.n = null
                    listView.drawableStateChanged()
                }
            }

            3 -> {
                val actionMenuView: ActionMenuView? = (target as Toolbar).b
                if (actionMenuView != null) {
                    val presenter: androidx.appcompat.widget.m_2? = actionMenuView.v
                    presenter?.l()
                }
            }

            4 -> {
                val context: Context? = (target as FingerprintDialogFragment).getContext()
                // getContext is null once the fragment is detached; then the dialog keeps its
                // state and only a warning is logged.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.")
                } else {
                    (target as FingerprintDialogFragment).viewModel.setFingerprintDialogState(1)
                    (target as FingerprintDialogFragment).viewModel.setFingerprintDialogHelpMessage(
                        context.getString(R.string.fingerprint_dialog_touch_sensor)
                    )
                }
            }

            5 -> {
                val future: CancellableFuture = target as CancellableFuture
                future.cancel(true)
            }

            6 -> {
                // Both references are cleared so the pair no longer keeps either object reachable.
                val pair: ReferencePair = target as ReferencePair
                pair.second = null
                pair.first = null
            }

            7 -> {
                h@ run {
                    val helper = target as AutoScrollHelper
                    // Each pass advances the scroll once and reposts itself for the next animation
                    // frame; clearing animating, or shouldAnimate turning false, ends the chain.
                    if (helper.animating) {
                        // A pending reset restarts the scroller from now: stopTime -1 means no
                        // stop is scheduled, and deltaTime starts at the start time so the first
                        // delta covers only the time since the restart.
                        if (helper.needsReset) {
                            helper.needsReset = false
                            val scroller = helper.scroller
                            val startTime = AnimationUtils.currentAnimationTimeMillis()
                            scroller.startTime = startTime
                            scroller.stopTime = -1L
                            scroller.deltaTime = startTime
                            scroller.stopValue = 0.5f
                        }
                        val scroller = helper.scroller
                        // The scroll counts as finished only after a stop was scheduled and its
                        // ramp-down has also passed; for stopTime 1000 and effectiveRampDown 500
                        // it keeps going until 1500.
                        val isFinished = scroller.stopTime > 0L &&
                            AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown
                        if (!isFinished && helper.shouldAnimate()) {
                            // A single ACTION_CANCEL goes to targetView the first time scrolling
                            // proceeds, so the view ends whatever touch gesture it was tracking.
                            if (helper.needsCancel) {
                                helper.needsCancel = false
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                                helper.targetView.onTouchEvent(event)
                                event.recycle()
                            }
                            // A deltaTime of 0 means no start time was recorded, so no elapsed
                            // time can be taken from it.
                            if (scroller.deltaTime == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                            val currentTime = AnimationUtils.currentAnimationTimeMillis()
                            val value = scroller.getValueAt(currentTime)
                            val elapsed = currentTime - scroller.deltaTime
                            scroller.deltaTime = currentTime
                            // eased velocity over the elapsed time gives the scroll distance
                            val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY).toInt()
                            helper.listView.scrollListBy(delta)
                            val targetView: View = helper.targetView
                            targetView.postOnAnimation(this)
                        } else {
                            // With the scroll done or no longer wanted, animating goes false and
                            // no new frame is posted.
                            helper.animating = false
                        }
                    }
                }
            }

            8 -> {
                h@ run {
                    (target as ViewDragHelper).setDragState(0)
                }
            }

            9 -> {
                Guards.check(target)
                SystemClock.uptimeMillis()
                // this branch always ends with a null pointer failure
                throw NullPointerException()
            }

            10 -> {
                val stream: StreamHolder = target as StreamHolder
                val closeLock = stream.database.closeLock
                // The close lock is held across the whole check, so this run cannot interleave
                // with code taking the same lock; the early return below still passes through
                // finally and unlocks.
                closeLock.lock()
                var triggers: Set<Int>
                try {
                    // compareAndSet clears pendingRefresh atomically, so two runs cannot both go
                    // on to read the log for one pending request.
                    if (stream.ensureInitialized() &&
                        stream.pendingRefresh.compareAndSet(true, false) &&
                        !stream.database.inTransaction()
                    ) {
                        val db = (stream.database.openHelper as androidx.sqlite.db.framework.c_2).a()
                        // Reading the invalidated ids and clearing them happen in one
                        // non-exclusive transaction, so they commit or roll back together.
                        db.beginTransactionNonExclusive()
                        try {
                            triggers = getInvalidatedIds()
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (exception: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                    triggers = emptySet()
                } catch (exception: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                    triggers = emptySet()
                } finally {
                    closeLock.unlock()
                }
                // Each observer wrapper gets the full set of changed table ids while the map's
                // lock is held, so code synchronizing on the map waits until all have been
                // notified.
                if (triggers.isNotEmpty()) {
                    val streamHolder = target as StreamHolder
                    synchronized(streamHolder.observerMap) {
                        val iterator = streamHolder.observerMap.iterator()
                        while (iterator.hasNext()) {
                            val wrapper =
                                (iterator.next() as Map.Entry<*, *>).value as ObserverWrapper
                            wrapper.onTablesInvalidated(
                                triggers
                            )
                        }
                    }
                }
            }

            11 -> {
                val viewPager = target as ViewPager
                // Scroll state 0 is ViewPager.SCROLL_STATE_IDLE; the pages are populated again
                // once the pager is idle.
                viewPager.setScrollState(0)
                viewPager.populate()
            }

            12 -> {
                val controller = target as RefreshController
                // The flag is cleared first, so code checking refreshPending during refresh sees
                // none pending.
                controller.refreshPending = false
                controller.refresh()
            }

            14 -> {
                val connection: BillingServiceConnection = target as BillingServiceConnection
                // The client state is reset to 0 and its service dropped before the timeout is
                // logged and reported, so code reacting to notifyResult sees the client already
                // reset.
                connection.client.clientState = 0
                connection.client.service = null
                val logger = connection.client.logger
                val result = BillingResults.serviceTimeout
                val failureLog: zzgh = BillingLogs.failureLog(24, 6, result)
                (logger as ViewModelProviderFactory).logEvent(failureLog)
                connection.notifyResult(result)
            }

            17 -> {
                val tooltip = target as Tooltip
                // The popup is shown only while the anchor and its ancestors are visible; x and y
                // are the anchor's width and height with gravity 0, so a 200 by 48 anchor places
                // it at 200, 48.
                if (tooltip.anchorView.isShown) {
                    val popupWindow: PopupWindow = tooltip.popupWindow
                    val anchor: View = tooltip.anchorView
                    popupWindow.showAtLocation(anchor, 0, anchor.width, tooltip.anchorView.height)
                    if (tooltip.requestFocusOnShow) {
                        tooltip.contentView.requestFocus()
                    }
                } else {
                    Log.e("g", "Tooltip cannot be shown, root view is invalid or has been closed.")
                }
            }

            18 -> {
                val recyclerView = target as MyRecyclerView
                // Scrolls by autoScrollVelocity, negated for upward, and reposts itself after
                // autoScrollDelay; with neither flag set nothing is posted and the loop ends. For
                // velocity 20, each step moves 20 pixels.
                if (recyclerView.isScrollingUp) {
                    recyclerView.scrollBy(0, -recyclerView.autoScrollVelocity)
                    recyclerView.autoScrollHandler.postDelayed(this, recyclerView.autoScrollDelay)
                } else if (recyclerView.isScrollingDown) {
                    recyclerView.scrollBy(0, recyclerView.autoScrollVelocity)
                    recyclerView.autoScrollHandler.postDelayed(this, recyclerView.autoScrollDelay)
                }
            }

            19 -> {
                h@ run {
                    val patternTab: PatternTab = target as PatternTab
                    (patternTab.binding.patternLockView as PatternLockView).h()
                    if (patternTab.getRequiredHash().length == 0) {
                        patternTab.setComputedHash("")
                        return@h
                    }
                }
            }

            20 -> {
                val requestManager: com.bumptech.glide.o_2 = target as com.bumptech.glide.o_2
                requestManager.d.c(requestManager)
            }

            21 -> {
                val activeResources = target as ActiveResources
                // drains the reference queue for the lifetime of the thread
                while (true) {
                    try {
                        while (true) {
                            activeResources.cleanupReference(
                                activeResources.referenceQueue.remove() as ActiveResourceRef
                            )
                        }
                    } catch (exception: InterruptedException) {
                        // remove blocks until a reference is enqueued, so the loop ends through
                        // interruption; the interrupt flag is set again before returning so the
                        // thread's owner still sees it.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            22 -> {
                Ht.NOt(DeferredTask(this))
            }

            23 -> {
                h@ run {
                    val mediaView: MediaView = target as MediaView
                    // The old views and API are dropped before a new media view API is made from
                    // the saved constructor parameters' context; it is attached before initialize
                    // runs.
                    mediaView.removeAllViews()
                    mediaView.mAdComponentViewApi = null
                    mediaView.mMediaViewApi = DynamicLoaderFactory
                        .makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi()
                    mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                    mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
                }
            }

            25 -> {
                // Any Exception from the wrapped task is logged and swallowed, so it does not
                // reach the executor's thread; an Error is not caught and still propagates.
                try {
                    (target as java.lang.Runnable).run()
                } catch (exc:
                         java.lang.Exception) {
                    LogUtils.logError(
                        "Executor", "Background execution failure.", exc
                    )
                }
            }

            26 -> {
                val tracker: StateSettlingTracker = target as StateSettlingTracker
                // isSettlingPosted is cleared first, so a new settle step can be posted while this
                // one runs; settling continues toward targetState while the drag helper reports
                // more to do.
                tracker.isSettlingPosted = false
                val dragHelper: ViewDragHelper? = ((tracker.behavior) as BottomSheetBehavior<*>).M
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else {
                    val behavior = tracker.behavior as BottomSheetBehavior<*>
                    if (behavior.L == 2) {
                        behavior.J(tracker.targetState)
                    }
                }
            }

            27 -> {
                // A job wraps the controller and joins the queue; it starts at once only when no
                // job is active, so jobs run one at a time.
                val controller = (target as ScheduledJob).controller
                val queue = controller.queue as JobQueue
                val job: QueuedJob = ControllerJob(controller)
                job.queue = queue
                queue.pending.add(job)
                if (queue.active == null) {
                    queue.startNext()
                }
            }

            28 -> {
                // Same as type 27, for tasks in a TaskQueue.
                val controller = (target as ScheduledTask).controller
                val queue = controller.queue as TaskQueue
                val task: QueuedTask = ControllerTask(controller)
                task.queue = queue
                queue.pending.add(task)
                if (queue.active == null) {
                    queue.startNext()
                }
            }

            else -> {
                val popupTextView = ((target) as RecyclerViewFastScroller).popupTextView
                RecyclerViewFastScroller.d(popupTextView, false)
            }
        }
    }

    // Collects column 0 of every log row marked invalidated = 1, then runs cleanupStatement only
    // when some id was found. Branch 10 calls it inside a transaction, so reading and cleanup
    // commit together; a null cleanupStatement throws IllegalStateException, which that branch
    // catches and logs.
    fun getInvalidatedIds(): Set<Int> {
        val triggerIds: HashSet<Int> = HashSet()
        val cursor: Cursor = (target as StreamHolder).database.query(
            SupportStatement(
                "SELECT * FROM room_table_modification_log WHERE invalidated = 1;"
            )
        )
        // use closes the cursor even when reading throws.
        cursor.use {
            while (cursor.moveToNext()) {
                triggerIds.add(cursor.getInt(0))
            }
        }
        val results: Set<Int> = triggerIds.toSet()
        if (results.isNotEmpty()) {
            ((target as StreamHolder).cleanupStatement ?: error("Required value was null.")).executeUpdateDelete()
        }
        return results
    }
}
