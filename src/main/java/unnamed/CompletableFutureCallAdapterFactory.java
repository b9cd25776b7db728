/*
 * Adapts Retrofit service methods declared to return CompletableFuture so that each call is
 * enqueued as soon as it is adapted, and its result is delivered through the returned future. The
 * factory reads the future's type argument. A Response argument selects ResponseCallAdapter, which
 * completes with the whole Response. Any other argument selects BodyCallAdapter, which completes
 * with the decoded body. Both adapters wrap the call in a CancelableFuture, so cancelling the
 * future can also cancel the HTTP call.
 */
package unnamed;

import android.annotation.TargetApi;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.CallAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@TargetApi(24)
@IgnoreJRERequirement
public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public @Nullable
    CallAdapter<?, ?> get(
            Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit goes on
        // to the next registered factory.
        if (CallAdapter.Factory.getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        // A raw CompletableFuture carries no type argument, so there would be nothing to decode
        // the body into.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "CompletableFuture return type must be parameterized"
                            + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        // getParameterUpperBound resolves wildcards, so CompletableFuture<? extends User> gives
        // User, just as CompletableFuture<User> does.
        Type innerType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);

        // Any inner type other than Response completes with the body. A Response inner type completes with
        // the wrapper itself and uses its own parameter as the response type.
        if (CallAdapter.Factory.getRawType(innerType) != Response.class) {
            // For example, CompletableFuture<User> yields a BodyCallAdapter whose converter target
            // is User.
            return new BodyCallAdapter<Object>(innerType);
        }

        // A raw Response has no parameter to use as the body type, so this case is rejected here.
        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "Response must be parameterized"
                            + " as Response<Foo> or Response<? extends Foo>");
        }
        // For example, CompletableFuture<Response<User>> gives a response type of User, and the
        // future completes with the Response<User> wrapper.
        Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) innerType);
        return new ResponseCallAdapter<Object>(responseType);
    }

    @IgnoreJRERequirement
    public static final class CancelableFuture<T> extends CompletableFuture<T> {
        /**
         * Kept so that cancel() can reach the in-flight request.
         */
        public final Call<?> call;

        public CancelableFuture(Call<?> call) {
            this.call = call;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Only cancel(true) aborts the network call. After cancel(false) the request keeps
            // running, and its later complete or completeExceptionally has no effect on the
            // already-cancelled future.
            if (mayInterruptIfRunning) {
                call.cancel();
            }
            // Marks the future cancelled. This returns false if a callback has already completed
            // it.
            return super.cancel(mayInterruptIfRunning);
        }
    }

    @IgnoreJRERequirement
    public static final class BodyCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
        public final Type responseType;

        public BodyCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public CompletableFuture<R> adapt(final Call<R> call) {
            // The future must exist before enqueue so the callback has a target. enqueue runs the
            // request asynchronously, and the future is returned at once.
            CompletableFuture<R> future = new CancelableFuture<>(call);
            call.enqueue(new BodyCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public class BodyCallback implements Callback<R> {
            public final CompletableFuture<R> future;

            public BodyCallback(CompletableFuture<R> future) {
                this.future = future;
            }

            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // isSuccessful means a 2xx status. Any other status fails the future with an
                // HttpException that carries the full response.
                if (response.isSuccessful()) {
                    // body() can be null, for example on a 204, and the future then completes with
                    // null.
                    future.complete(response.body());
                } else {
                    future.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                // Transport errors and conversion errors both arrive here and fail the future with
                // the original throwable.
                future.completeExceptionally(t);
            }
        }
    }

    @IgnoreJRERequirement
    public static final class ResponseCallAdapter<R>
            implements CallAdapter<R, CompletableFuture<Response<R>>> {
        public final Type responseType;

        public ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public CompletableFuture<Response<R>> adapt(final Call<R> call) {
            CompletableFuture<Response<R>> future = new CancelableFuture<>(call);
            call.enqueue(new ResponseCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public class ResponseCallback implements Callback<R> {
            public final CompletableFuture<Response<R>> future;

            public ResponseCallback(CompletableFuture<Response<R>> future) {
                this.future = future;
            }

            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // Completes normally for every HTTP status, including 4xx and 5xx. Callers must
                // check isSuccessful() themselves; only onFailure fails the future.
                future.complete(response);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                future.completeExceptionally(t);
            }
        }
    }
}
