/*
 * Sends a settlement request through the API service asynchronously and reports the outcome to a
 * ThreeDSCallback. Every path through onResponse and onFailure ends in onResult. It passes the
 * server code and a model, or an empty code and null when no usable response was read. Error
 * messages are shown as toasts along the way.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.ThreeDSModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreeDSRequest {

    public ThreeDSCallback callback;

    public ThreeDSRequest(ThreeDSCallback callback) {
        this.callback = callback;
    }

    public void requestThreeDS(HashMap<String, Object> hashMap) {
        ServiceLocator.getApiService().settleOutstandingBalance(hashMap).enqueue(new Callback<ThreeDSResponse>() {
            @Override
            public void onResponse(Call<ThreeDSResponse> call, Response<ThreeDSResponse> response) {
                try {
                    ThreeDSResponse threeDSResponse = response.body();
                    if (threeDSResponse != null) {
                        // Only these four codes are passed on with a model. A null code throws
                        // here and lands in the catch below, which gives an empty code.
                        if (threeDSResponse.getCode().equals("NIM-0") || threeDSResponse.getCode().equals("NIM-83") || threeDSResponse.getCode().equals("NIM-12") || threeDSResponse.getCode().equals("NIM-10")) {
                            if (threeDSResponse.getData() != null) {
                                ThreeDSModel threeDSModel = null;
                                // A 3DS model wins over a CVV model; with neither, the code is
                                // passed with null.
                                if (threeDSResponse.getData().getThreeDSModel() != null) {
                                    threeDSModel = threeDSResponse.getData().getThreeDSModel();
                                } else if (threeDSResponse.getData().getCvvModel() != null) {
                                    threeDSModel = threeDSResponse.getData().getCvvModel();
                                }
                                callback.onResult(threeDSResponse.getCode(), threeDSModel);
                            } else {
                                callback.onResult(threeDSResponse.getCode(), null);
                            }
                        } else {
                            // Any other code still reaches the callback, after the server message
                            // is shown.
                            ToastHelper.showErrorMessage(threeDSResponse.getMessage());
                            callback.onResult(threeDSResponse.getCode(), null);
                        }
                    } else {
                        // Retrofit gives no body for an error status, so the error body is parsed
                        // as ThreeDSResponse only to show its message.
                        if (response.errorBody() != null) {
                            Type type = new TypeToken<ThreeDSResponse>() {}.getType();
                            try {
                                threeDSResponse = new Gson().fromJson(response.errorBody().string(), type);

                            } catch (IOException e) {
                                // A read failure leaves the response null, which falls through to
                                // the generic message.
                                e.printStackTrace();
                            }

                        }
                        if (threeDSResponse != null) {
                            ToastHelper.showErrorMessage(threeDSResponse.getMessage());
                        } else {
                            ToastHelper.showMessage(R.string.data_unavail);
                        }
                        // An empty code tells the callback that no server code is available.
                        callback.onResult("", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showMessage(R.string.data_unavail);
                    callback.onResult("", null);
                }
            }

            @Override
            public void onFailure(Call<ThreeDSResponse> call, Throwable t) {
                // Failures to reach the server or to read the response land here; the callback
                // runs before the error toast.
                callback.onResult("", null);
                ToastHelper.showError(t);
            }
        });
    }

    public interface ThreeDSCallback {
        void onResult(String threeDSMessage, ThreeDSModel threeDSModel);
    }
}
