/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy by reflection once at class load
 * and offers a helper that switches that policy on for a given executor, reporting whether it
 * worked.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExecutorCompat {

    @Nullable
    public static final Method setRemoveOnCancelPolicyMethod;

    static {
        Method method;
        // Any lookup failure leaves the cached method null, which makes every later call return
        // false.
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable th) {
            method = null;
        }
        setRemoveOnCancelPolicyMethod = method;
    }

    public static final boolean trySetRemoveOnCancelPolicy(@NotNull Executor executor) {
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledThreadPoolExecutor == null) {
                return false;
            }
            Method method = setRemoveOnCancelPolicyMethod;
            if (method == null) {
                return false;
            }
            // With the policy on, cancelled tasks leave the executor's queue at once; an
            // invocation failure is caught below and reported as false.
            method.invoke(scheduledThreadPoolExecutor, true);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
