package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.datamodel.nimbus.User;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of the signed-in customer's credit history (GET credits/history, PAGE_SIZE
 * entries a page, pages counted from 0). The callback gets whether it worked, the number of pages
 * and the entries of the page (empty on failure).
 */
public class TransactionLoader {
    public static final int PAGE_SIZE = 20;

    public interface TransactionCallback {
        void onResult(boolean success, int pageCount, List<TransactionEntry> models);
    }

    @Nullable
    public final Context context;
    @NotNull
    public final TransactionCallback callback;

    public TransactionLoader(@Nullable Context context, @NotNull TransactionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load(int page) {
        User user = UserSession.getInstance().getUser();
        Customer customer = user != null ? user.getCustomer() : null;
        String login = customer != null ? customer.getLogin() : null;
        if (login == null || login.isEmpty()) {
            callback.onResult(false, 0, new ArrayList<>());
            return;
        }
        ServiceLocator.getApiService().getCreditsCardHistory(login, page, PAGE_SIZE)
                .enqueue(new Callback<CreditsHistoryAddCardResponse>() {
                    @Override
                    public void onResponse(Call<CreditsHistoryAddCardResponse> call,
                            Response<CreditsHistoryAddCardResponse> response) {
                        CreditsHistoryAddCardResponse body = response.body();
                        if (body != null && body.isSuccess() && body.getData() != null) {
                            List<TransactionEntry> entries = body.getData().getCredits();
                            callback.onResult(true, body.getData().getTotalPages(),
                                    entries != null ? entries : new ArrayList<>());
                        } else {
                            if (body != null && body.getMessage() != null) {
                                ToastHelper.showErrorMessage(body.getMessage());
                            }
                            callback.onResult(false, 0, new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(Call<CreditsHistoryAddCardResponse> call, Throwable t) {
                        ToastHelper.showError(t);
                        callback.onResult(false, 0, new ArrayList<>());
                    }
                });
    }
}
