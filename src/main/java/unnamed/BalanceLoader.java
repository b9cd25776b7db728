package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.datamodel.nimbus.User;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the signed-in customer's wallet credits (GET credits/available) and keeps them in the
 * preferences, where getStoredBalance reads them; the callback says whether a new balance was
 * stored. Without a signed-in customer nothing is requested and the callback gets false.
 */
public class BalanceLoader {
    /** Preference key of the last balance loaded. */
    public static final String KEY_BALANCE = "KEY_AVAILABLE_CREDITS";

    public interface BalanceCallback {
        void onResult(boolean loaded);
    }

    @Nullable
    public final Context context;
    @NotNull
    public final BalanceCallback callback;

    public BalanceLoader(@Nullable Context context, @NotNull BalanceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The last balance stored, or 0 before any was loaded. */
    public static float getStoredBalance() {
        if (SharedPrefs.prefs == null) {
            return 0f;
        }
        return SharedPrefs.prefs.getFloat(KEY_BALANCE, 0f);
    }

    public void load() {
        User user = UserSession.getInstance().getUser();
        Customer customer = user != null ? user.getCustomer() : null;
        String login = customer != null ? customer.getLogin() : null;
        if (login == null || login.isEmpty()) {
            callback.onResult(false);
            return;
        }
        ServiceLocator.getApiService().getAvailableCredits(login).enqueue(new Callback<AvailableCreditsResponse>() {
            @Override
            public void onResponse(Call<AvailableCreditsResponse> call, Response<AvailableCreditsResponse> response) {
                AvailableCreditsResponse body = response.body();
                if (body != null && body.isSuccess() && body.getData() != null
                        && body.getData().getAvailableCredits() != null) {
                    SharedPrefs.putValue(KEY_BALANCE, body.getData().getAvailableCredits());
                    callback.onResult(true);
                } else {
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.showErrorMessage(body.getMessage());
                    }
                    callback.onResult(false);
                }
            }

            @Override
            public void onFailure(Call<AvailableCreditsResponse> call, Throwable t) {
                callback.onResult(false);
            }
        });
    }
}
