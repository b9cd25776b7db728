/*
 * Gives the app one shared executor, created lazily, that hands background and main-thread work to
 * a replaceable delegate (a DefaultExecutorImpl by default). The static executors and helpers go
 * through getInstance on each call, so they work before anyone creates the instance and follow any
 * later change of delegate.
 */
package unnamed;

import java.util.concurrent.Executor;

public class AppTaskExecutor extends ThreadDispatcher {
    /**
     * Volatile so that double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AppTaskExecutor instance;
    public static final Executor diskIOExecutor = runnable -> runOnBackground(runnable);
    public static final Executor mainThreadExecutor = runnable -> runOnMainThread(runnable);
    public final ThreadDispatcher defaultTaskExecutor = new DefaultExecutorImpl();
    /**
     * Every override forwards to this field, so replacing it redirects all work, static helpers
     * included.
     */
    public ThreadDispatcher delegate = this.defaultTaskExecutor;

    public static Executor getIOThreadExecutor() {
        return diskIOExecutor;
    }

    public static void runOnMainThread(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }

    public static AppTaskExecutor getInstance() {
        // Lock-free fast path; the second check inside the lock stops two racing threads from
        // creating two instances.
        if (instance != null) {
            return instance;
        }
        synchronized (AppTaskExecutor.class) {
            if (instance == null) {
                instance = new AppTaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        this.delegate.executeOnBackground(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.delegate.postToMainThread(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        getInstance().executeOnBackground(runnable);
    }
}
