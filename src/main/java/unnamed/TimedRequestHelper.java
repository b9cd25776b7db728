package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

/**
 * A utility class that runs a callback with a timeout and wraps its failures.
 */
public abstract class TimedRequestHelper {

    /**
     * Executes the given callback function with a timeout.
     * A failure caused by a timeout is wrapped in a TimeoutWrapperException, any other failure in a ThrowableWrapper.
     * @param timeout the timeout for the callback.
     * @param doNotConsiderActiveThreadsCount first option passed on to the timeout runner.
     * @param doNotCancelStatement second option passed on to the timeout runner.
     * @param callback the callback function to execute with a timeout.
     * @return an Outcome object containing the result of the executed callback function.
     */
    public static Outcome executeWithTimeout(long timeout, boolean doNotConsiderActiveThreadsCount, boolean doNotCancelStatement, Function1 callback) {
        // The runner's result is converted to an Outcome before it is inspected.
        Outcome timedOutcome = OutcomeConverter.convert(TimeoutRunner.runWithTimeout(timeout, doNotConsiderActiveThreadsCount, doNotCancelStatement, new com.zalmeza.android.fpjs_pro_internal.cf(callback)));

        if (timedOutcome instanceof OkResult) {
            return timedOutcome;
        } else if (timedOutcome instanceof Failure) {
            Throwable error = (Throwable) ((Failure) timedOutcome).error;
            ErrorWrapper wrapper;
            // A c1 failure must have a TimeoutException cause. A null cause throws
            // NullPointerException, and another cause type throws ClassCastException.
            if (error instanceof com.zalmeza.android.fpjs_pro_internal.c1) {
                List details = ((com.zalmeza.android.fpjs_pro_internal.c1) error).a;
                wrapper = new TimeoutWrapperException(((TimeoutException) Objects.requireNonNull(error.getCause())));
            } else {
                wrapper = new ThrowableWrapper(error);
            }
            // Every failure returned carries an ErrorWrapper, which execute relies on when it
            // unwraps.
            return new Failure(wrapper);
        } else {
            // Any Outcome other than OkResult or Failure is rejected.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Executes the given callback function with a timeout of 1000 and both options turned on,
     * and unwraps the throwable of a failure.
     * @param callback the callback function to execute with a timeout.
     * @return an Outcome object containing the result of the executed callback function.
     */
    public static Outcome execute(Callback0 callback) {
        // Flags 6 is binary 110: bit 1 is clear, so the 1000L passed here is used, and bits 2 and
        // 4 turn both options on.
        Outcome outcome = executeWithDefaults(1000L, new com.zalmeza.android.fpjs_pro_internal.df(callback), 6);
        Outcome throwableOutcome;

        if (outcome instanceof OkResult) {
            return outcome;
        } else if (outcome instanceof Failure) {
            // Unwraps the ErrorWrapper so callers get the plain throwable.
            throwableOutcome = new Failure(((ErrorWrapper) ((Failure) outcome).error).throwable);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return throwableOutcome;
    }

    /**
     * Executes the given callback function with options chosen by bit flags.
     * @param timeout the timeout, replaced by 1000 when bit 1 of the flags is set.
     * @param callback the callback function to execute with a timeout.
     * @param flags bit 1 selects the default timeout, bits 2 and 4 turn on the two options.
     * @return an Outcome object containing the result of the executed callback function.
     */
    public static Outcome executeWithDefaults(long timeout, Function1 callback, int flags) {
        // For example, flags 7 gives timeout 1000 with both options true whatever timeout is
        // passed, and flags 0 gives the given timeout with both options false.
        return executeWithTimeout((flags & 1) != 0 ? 1000L : timeout, (flags & 2) != 0, (flags & 4) != 0, callback);
    }


}
