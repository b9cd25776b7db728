/*
 * Sends an asynchronous status check for a type and stage through ApiClient's service and reports
 * the outcome to a ResultCallback. A response counts as success only when it is 2xx, has a body
 * and the body's success flag is set; then the callback gets true plus the body's mandatory flag.
 * Every other outcome calls back with false, false, and most of them also show a long toast built
 * from the server's error message, the HTTP status message or the data_unavail string. The Context
 * is held through a WeakReference and fetched again for each toast.
 */
package unnamed;

import ae.velvolix.R;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ApiRequester {

    /**
     * The mandatory flag means something only when success is true; every failure path passes
     * false for both.
     */
    public interface ResultCallback {
        void onResult(boolean success, boolean mandatory);
    }

    /**
     * Weak, so a request still in flight does not keep the Context reachable; get() returns null
     * once the Context has been collected.
     */
    public WeakReference<Context> contextRef;
    public ResultCallback callback;

    public ApiRequester(Context context, ResultCallback callback) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    public void sendRequest(String type, String stage) {
        // enqueue returns at once and onResponse or onFailure runs later, so the callback never
        // fires from inside sendRequest.
        ApiClient.getService().checkStatus(type, stage).enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                try {
                    ResultResponse body = response.body();
                    // A 2xx status is not enough on its own: an empty body also takes the error
                    // branch below. On success getData() must be non-null, otherwise the exception
                    // falls to the outer catch, which reports false, false.
                    if (response.isSuccessful() && body != null) {
                        // Check if the request was successful
                        if (body.isSuccess()) {
                            // Pass the result to the callback
                            callback.onResult(true, body.getData().isMandatory());
                        } else {
                            // request failed
                            callback.onResult(false, false);
                            // Prefers the server's own error message and falls back to
                            // data_unavail when the error or its message is absent.
                            if (body.getError() != null && body.getError().getMessage() != null) {
                                Toast.makeText(contextRef.get(), body.getError().getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(contextRef.get(),
                                        contextRef.get().getString(R.string.data_unavail), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (response.errorBody() != null) {
                            // A non-2xx error body is parsed into the same ResultResponse shape so
                            // that its error message can be shown.
                            Type listType = new TypeToken<ResultResponse>() {
                            }.getType();
                            try {
                                // string() reads the whole error body and can throw IOException,
                                // which is handled below by showing the exception's message.
                                ResultResponse totalDataResponse = new Gson().fromJson(response.errorBody().string(), listType);
                                if (totalDataResponse != null && totalDataResponse.getError() != null) {
                                    Toast.makeText(contextRef.get(), totalDataResponse.getError().getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    // With no error object, the HTTP status message is shown
                                    // unless it is blank after trimming, in which case
                                    // data_unavail is used.
                                    Toast.makeText(contextRef.get(),
                                            FormatHelper.trimOrEmpty(response.message()).isEmpty() ? contextRef.get().getString(R.string.data_unavail) : response.message(),
                                            Toast.LENGTH_LONG).show();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(contextRef.get(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.data_unavail), Toast.LENGTH_LONG).show();
                        }
                        // request failed
                        callback.onResult(false, false);
                    }

                } catch (Exception e) {
                    // Any runtime failure while handling the response, such as a null Context when
                    // building a toast, is logged and reported as a failure instead of
                    // propagating.
                    e.printStackTrace();
                    callback.onResult(false, false);
                }
            }

            // Runs when no HTTP response was obtained at all, for example on a network error;
            // showing the error is left to ToastHelper.
            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                // request failed
                callback.onResult(false, false);
                ToastHelper.showError(t);
            }
        });
    }
}
