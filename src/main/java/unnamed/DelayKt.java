/*
 * Suspends a coroutine for a number of milliseconds. The timer comes from the context's
 * interceptor when that interceptor implements Delay, and otherwise from the default Delay. Zero
 * or negative times return Unit at once without suspending.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DefaultExecutorKt;

public final class DelayKt
{
	@Nullable
	public static final Object delay(long timeMillis, @NotNull Continuation<? super Unit> continuation)
	{
		Object result;
		if (timeMillis <= 0) {
			return Unit.INSTANCE;
		}
		var continuation2 = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
		continuation2.initCancellability();
		// Long.MAX_VALUE never schedules a resume, so the coroutine stays suspended until it is
		// cancelled.
		if (timeMillis < Long.MAX_VALUE) {
			getOrCreateDelay(continuation2.getContext()).scheduleResumeAfterDelay(timeMillis, continuation2);
		}
		Object outcome = continuation2.getResult();
		result = CoroutineIntrinsicsKt.coroutineSuspended();
		if (outcome == result) {
			DebugProbesKt.probeCoroutineSuspended(continuation);
		}
		result = CoroutineIntrinsicsKt.coroutineSuspended();
		// Returning the suspension marker tells the caller to suspend; any other outcome means the
		// wait has already finished and Unit is returned.
		return outcome == result ? outcome : Unit.INSTANCE;
	}

	@NotNull
	public static final Delay getOrCreateDelay(@NotNull CoroutineContext context)
	{
		CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
		Delay delay = null;
		// Only a dispatcher that implements Delay is used; any other interceptor, or none, falls
		// back to the default.
		if (element instanceof Delay){
			delay = (Delay) element;
		}
		return delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
	}
}
