package so.plotline.insights;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import so.plotline.insights.Activities.PlotlinePushActivity;

import unnamed.CampaignApi;
import unnamed.PlotlineLogger;

/**
 * Counts started activities to tell when the app leaves the foreground. The session resets only
 * 200 ms after none are started. Moving between activities does not end it, because the next one
 * starts before the previous one stops.
 */
public class PlotlineLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /** Most recently resumed Activity */
    public Activity currentActivity;

    /** Pause and Resume callback */
    public List<WeakReference<Runnable>> resumeCallbacks = new ArrayList<>();
    /**
     * Callbacks are held weakly. A collected target is skipped, but its entry stays in the list.
     */
    public List<WeakReference<Runnable>> pauseCallbacks = new ArrayList<>();

    /** Tracks number of started Activities */
    public int startedCount = 0;

    /** Identify if app re-entered from Background */
    public boolean isFirst = true;

    /** Runnable used for Idle handler */
    public Runnable pendingRunnable = null;

    /** Main-thread handler that posts and removes the idle runnable */
    private final Handler idleHandler = new Handler(Looper.getMainLooper());

    /** Back press callback of each FragmentActivity, dropped when it is destroyed */
    private final Map<Activity, OnBackPressedCallback> backPressedCallbacks = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // no-op
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // Example: A starts (1), B starts (2), A stops (1), then B stops (0) and the idle
            // runnable is scheduled.
            startedCount++;

            if (isFirst) {
                isFirst = false;
            }

            // Cancel delayed IDLE callback if app comes back to foreground quickly
            if (pendingRunnable != null) {
                idleHandler.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            // All activities stopped: schedule the idle handler
            if (--startedCount == 0) {

                // Scheduled only when the count reaches zero. pendingRunnable keeps the reference
                // so a quick restart can drop it.
                pendingRunnable = () -> onIdleTimeout();

                idleHandler.postDelayed(
                        pendingRunnable,
                        200L
                );
            }
        } catch (Exception ignored) {}
    }

    /**
     * Executed 200 ms after the last started Activity stops.
     */
    public final void onIdleTimeout() {
        try {
            // Marks the next start as a return from the background.
            isFirst = true;
            resetSessionState();

        } catch (Exception ignored) {}
    }

    /**
     * Resets the session count and ends the current session, if any.
     */
    public final void resetSessionState() {
        try {
            PlotlineSdk.getInstance().resetSessionCount();

            if (null != PlotlineSdk.getInstance().getSession()) {
                PlotlineSdk.getInstance().getSession().end();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Dispatches the current flow's action if the flow is active.
     * Also called on back press in a FragmentActivity.
     */
    public static void dispatchCampaignAction() {
        // Does nothing unless a flow exists and is active.
        if (
                null != FlowController.getInstance().currentFlow &&
                        FlowController.getInstance().currentFlow.isShowing()
        ) {
            FlowController.getInstance().currentFlow.onAction(
                    FlowController.getCurrentCampaignId(),
                    null, null, null, null, true, false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Plotline Push Activity is never used as a context
        if (activity instanceof PlotlinePushActivity) return;

        handleResume(activity);

        try {
            // Notify all Resume Callback caller (if any)
            for (WeakReference<Runnable> callback : resumeCallbacks) {
                Runnable target = callback.get();
                if (null != target) target.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called to execute on Activity Resume functions
     * @param activity Activity instance resumed
     */
    public void handleResume(Activity activity) {
        currentActivity = activity;

        // NATIVE mode tracks by Activity class name. Other modes track only while an active event
        // id is set.
        if (PlotlineSdk.getInstance().getRenderMode().equals("NATIVE")) {
            PlotlineSdk.startTracking(activity.getLocalClassName());
        } else if (!PlotlineSdk.getInstance().getActiveEventId().isEmpty()) {
            PlotlineSdk.startTracking(PlotlineSdk.getInstance().getActiveEventId());
        }

        FlowController.registerFocusListener(activity);

        PlotlineLogger.log("Activity onResume:" + activity.getLocalClassName());

        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;

            if (!PlotlineSdk.getInstance().isReady()) {
                OnBackPressedCallback backPressedCallback =
                        new OnBackPressedCallback(
                                true
                        ) {
                            /**
                             * Re-enables this callback.
                             */
                            public final void restoreEnabled() {
                                try {
                                    this.setEnabled(true);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void handleOnBackPressed() {
                                dispatchCampaignAction();
                                // Disabled before onBackPressed so the dispatcher falls through to
                                // the next callback or default back handling instead of
                                // re-entering this one. It is re-enabled 200 ms later.
                                setEnabled(false);
                                fragmentActivity.onBackPressed();
                                // new Handler() binds to the current thread's looper; back presses
                                // arrive on the main thread.
                                new Handler().postDelayed(
                                        () -> {
                                            restoreEnabled();
                                        },
                                        200L
                                );
                            }
                        };
                OnBackPressedCallback previous = backPressedCallbacks.put(activity, backPressedCallback);
                if (previous != null) {
                    previous.remove();
                }
                fragmentActivity.getOnBackPressedDispatcher().addCallback(backPressedCallback);
            }
        }
    }

    /**
     * Handler for adding a pause callback
     * @param callback callback
     */
    public void addPauseCallback(WeakReference<Runnable> callback) {
        try {
            pauseCallbacks.add(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns list of fragments currently active in resumed activity.
     * @return List of fragment, or empty list.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();

        // Returns a new list, empty when no Activity is resumed or it is not a FragmentActivity.
        if ((null != currentActivity) && (currentActivity instanceof FragmentActivity)) {
            fragments.addAll(
                    ((FragmentActivity) currentActivity)
                            .getSupportFragmentManager()
                            .getFragments()
            );
        }

        return fragments;
    }

    /**
     * Handler for adding a resume callback
     * @param callback callback
     */
    public void addResumeCallback(WeakReference<Runnable> callback) {
        try {
            resumeCallbacks.add(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Fetches the init data (flows, studies, journeys) again; until it is in, events wait in the
     * queue.
     */
    public static void reloadCampaigns() {
        PlotlineSdk.getInstance().setInAppDisabled(true);
        CampaignApi.fetchInitData();
    }

    /**
     * Handler for remove a pause callback
     * @param callback callback
     */
    public void removePauseCallback(WeakReference<Runnable> callback) {
        try {
            // WeakReference does not override equals, so removal matches only the same
            // WeakReference instance that was added.
            pauseCallbacks.remove(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof PlotlinePushActivity) {
            return;
        }

        // The active flow gets its action before the active view is paused and the pause callbacks
        // run.
        dispatchCampaignAction();

        if (null != PlotlineSdk.getInstance().getActiveView()) {
            PlotlineSdk.getInstance().getActiveView().setPaused(
                    true
            );
        }

        try {
            // Notify all Pause Callback caller (if any)
            for (WeakReference<Runnable> callback : pauseCallbacks) {
                Runnable target = callback.get();
                if (null != target) target.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeResumeCallback(WeakReference<Runnable> callback) {
        try {
            resumeCallbacks.remove(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // no-op
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
        backPressedCallbacks.remove(activity);
    }
}
