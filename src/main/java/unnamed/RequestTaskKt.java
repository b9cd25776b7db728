/*
 * Turns a Fuel request into a Callable that yields its Response when called, so an executor can
 * run it; a null request is rejected by the check.
 */
package unnamed;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.requests.RequestTask;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.github.kittinunf.fuel.core.Request;

public final class RequestTaskKt {
   @NotNull
   public static final Callable<Response> toTask(@NotNull Request request) {
      Intrinsics.checkNotNullParameter(request, "$this$toTask");
      return new RequestTask(request);
   }
}
