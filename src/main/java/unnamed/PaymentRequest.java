package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.ThreeDSModel;

import com.google.gson.Gson;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys wallet credits (POST credits/top_up) and reports the outcome through PaymentCallback, the
 * way ThreeDSRequest does for the outstanding balance: "NIM-0" paid, "NIM-10" with the 3-D Secure
 * model, "NIM-12" with the model of the CVV check, "NIM-83" still pending; any other code shows the
 * server's message and comes with a null model; "" means the call itself failed.
 */
public class PaymentRequest {

    public interface PaymentCallback {
        void onResult(String result, ThreeDSModel threeDsModel);
    }

    public final PaymentCallback callback;

    public PaymentRequest(PaymentCallback callback) {
        this.callback = callback;
    }

    public void submit(Map<String, Object> body) {
        ServiceLocator.getApiService().topUpCredits(body).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                try {
                    PaymentResponse paymentResponse = response.body();
                    if (paymentResponse == null) {
                        // The error body is read only for the message of the toast.
                        String message = null;
                        if (response.errorBody() != null) {
                            BaseModel error = new Gson().fromJson(response.errorBody().string(), BaseModel.class);
                            message = error != null ? error.getMessage() : null;
                        }
                        if (message != null) {
                            ToastHelper.showErrorMessage(message);
                        } else {
                            ToastHelper.showMessage(R.string.data_unavail);
                        }
                        callback.onResult("", null);
                        return;
                    }
                    String code = paymentResponse.getCode();
                    PaymentResponse.Details details = paymentResponse.getDetails();
                    switch (code) {
                        case "NIM-10":
                            callback.onResult(code, details != null ? details.getThreeDs() : null);
                            break;
                        case "NIM-12":
                            callback.onResult(code, details != null ? details.getCard() : null);
                            break;
                        case "NIM-0":
                        case "NIM-83":
                            callback.onResult(code, null);
                            break;
                        default:
                            ToastHelper.showErrorMessage(paymentResponse.getMessage());
                            callback.onResult(code, null);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showMessage(R.string.data_unavail);
                    callback.onResult("", null);
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                callback.onResult("", null);
                ToastHelper.showError(t);
            }
        });
    }
}
