/*
 * Shows user-facing messages through one shared Toast. init must run first: it stores the
 * application context and creates the toast that the show methods use. Before a message is set,
 * recreateToast cancels a toast whose view is on screen and replaces it with a new one of the same
 * duration. showError and showNetworkError map network exceptions to string resources, checking
 * connectivity to separate a lost network from other failures. They pass remaining errors to
 * showErrorMessage, which drops blank text and replaces raw-looking text with a generic message.
 */
package unnamed;

import ae.velvolix.R;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

public final class ToastHelper {

    /**
     * Shared toast reused for every message; recreateToast swaps it for a new one while one is
     * showing.
     */
    public static Toast toast;

    /**
     * Fallback context for connectivity checks when the toast has no view.
     */
    private static Context appContext;

    @NotNull
    public static final ToastHelper INSTANCE = new ToastHelper();

    @SuppressLint({"ShowToast"})
    public static final void init(@NotNull Application app) {
        appContext = app;
        // Created with no text and a long duration; each show path sets the text before calling
        // show.
        toast = Toast.makeText(app, null, Toast.LENGTH_LONG);
    }

    public static final void showMessage(int message) {
        try {
            // Any exception is printed and the message is not shown.
            INSTANCE.recreateToast();
            toast.setText(message);
            toast.show();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public static final void showErrorMessage(@Nullable String message) {
        // Blank messages are not shown
        if (message != null) {
            // Whitespace-only text such as "  " returns without showing anything, while null
            // passes on and shows the generic text.
            CharSequence trimmed = StringsKt.trim(message).toString();
            if (trimmed.length() == 0) {
                return;
            }
        }
        INSTANCE.recreateToast();
        if (message != null && message.length() != 0) {
            // Messages that look like raw server or URL errors are replaced by a generic text
            String[] genericValues = {
                    "nimbus",
                    "http",
                    "https",
                    "generic_error",
                    "https://backend.example/"
            };

            ArrayList<String> matchedValue = new ArrayList<>();
            for (String clause : genericValues) {
                // Case-insensitive substring match. For example, "HTTP 500" contains "http", so
                // data_unavail is shown instead of the raw text.
                if (StringsKt.contains(message, clause, true)) {
                    matchedValue.add(clause);
                }
            }

            if (matchedValue.isEmpty()) {
                toast.setText(message);
            } else {
                toast.setText(R.string.data_unavail);
            }
        } else {
            // Only a null message reaches here, since empty text already returned above.
            toast.setText(R.string.data_unavail);
        }
        toast.show();
    }

    public static final void showError(@NotNull Throwable throwable) {
        try {
            if (throwable instanceof ConnectException) {
                // The connectivity check uses the toast view's context when the toast has a view,
                // else the application context from init.
                View view = toast.getView();
                Context context = view != null ? view.getContext() : appContext;
                if (!FormatHelper.isNetworkAvailable(context)) {
                    showMessage(R.string.net_unavail);
                } else {
                    // With the network up, the exception's own message is shown, subject to the
                    // blank and generic-text filters.
                    showErrorMessage(throwable.getMessage());
                }
            } else if (throwable instanceof SocketTimeoutException) {
                showMessage(R.string.host_not_reachable);
            } else if (throwable instanceof UnknownHostException) {
                View view = toast.getView();
                Context context = view != null ? view.getContext() : appContext;
                if (!FormatHelper.isNetworkAvailable(context)) {
                    showMessage(R.string.net_unavail);
                } else {
                    // The host lookup failed while online, so the generic unavailable text is
                    // shown.
                    showMessage(R.string.data_unavail);
                }
            } else {
                // Any other throwable shows its message through the same filters.
                showErrorMessage(throwable.getMessage());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @SuppressLint("ShowToast")
    public final void recreateToast() {
        View view = toast.getView();
        // A toast still on screen is cancelled and replaced by a fresh one
        if (view != null && view.isShown()) {
            toast.cancel();
            // The view is read after cancel to reuse its context, and the new toast keeps the old
            // duration.
            View shownView = toast.getView();
            Context toastContext = shownView != null ? shownView.getContext() : null;
            toast = Toast.makeText(toastContext, null, toast.getDuration());
        }
    }

    /**
     * Same mapping as showError, but connectivity comes from a ConnectivityChecker on the given
     * context. A null context throws, the catch below prints it, and nothing is shown.
     */
    public final void showNetworkError(@Nullable Context context, @NotNull Throwable throwable) {
        try {
            if (context == null) {
                throw new IllegalStateException("no context available");
            }
            ConnectivityChecker connectivityChecker = new ConnectivityChecker(context);
            if (throwable instanceof ConnectException) {
                if (!connectivityChecker.isConnected()) {
                    showMessage(R.string.net_unavail);
                } else {
                    showErrorMessage(throwable.getMessage());
                }
            } else if (throwable instanceof SocketTimeoutException) {
                showMessage(R.string.host_not_reachable);
            } else if (throwable instanceof UnknownHostException) {
                if (!connectivityChecker.isConnected()) {
                    showMessage(R.string.net_unavail);
                } else {
                    showMessage(R.string.data_unavail);
                }
            } else {
                showErrorMessage(throwable.getMessage());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
