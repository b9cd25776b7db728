/*
 * Keeps one app-wide loading spinner in a static ProgressDialog field that every caller shares.
 * show creates the dialog through the constructor when the field is null. Only if the dialog is
 * not already visible does show display it, swap in a custom layout, make it non-cancellable,
 * clear the window background and tint the progress bar with ekar_green. dismiss hides a visible
 * dialog and clears the field, so the next show starts fresh. The static show and dismiss forward
 * to Companion, and both print and swallow any exception.
 */
package ae.velvolix.utils;

import ae.velvolix.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingDialog {
    @Nullable
    public static ProgressDialog dialog;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * A dialog that exists but is not showing is left in the field, so the next show reuses
         * it. If anything throws, the field is still cleared.
         */
        public final void dismiss() {
            if (LoadingDialog.dialog != null) {
                try {
                    ProgressDialog progressDialog = LoadingDialog.dialog;
                    if (progressDialog.isShowing()) {
                        ProgressDialog progressDialog2 = LoadingDialog.dialog;
                        progressDialog2.dismiss();
                        LoadingDialog.dialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.dialog = null;
                }
            }
        }

        /**
         * A null context makes this a no-op. The context is used only when the field is null. An
         * existing dialog keeps the context it was built with, while the tint colour is read from
         * the context passed now.
         */
        public final void show(@Nullable Context context) {
            if (context != null) {
                try {
                    if (LoadingDialog.dialog == null) {
                        // The constructor stores the new dialog in the shared field.
                        new LoadingDialog(context);
                    }
                    ProgressDialog progressDialog = LoadingDialog.dialog;
                    // Repeated calls while the dialog is visible change nothing. The custom layout
                    // is set after show(), and the progress bar lookup below relies on that layout
                    // containing R.id.progressBar.
                    if (!progressDialog.isShowing()) {
                        ProgressDialog progressDialog2 = LoadingDialog.dialog;
                        progressDialog2.setIndeterminate(true);
                        ProgressDialog progressDialog3 = LoadingDialog.dialog;
                        progressDialog3.show();
                        ProgressDialog progressDialog4 = LoadingDialog.dialog;
                        progressDialog4.setContentView(R.layout.custom_progress_dialog);
                        ProgressDialog progressDialog5 = LoadingDialog.dialog;
                        progressDialog5.setCancelable(false);
                        ProgressDialog progressDialog6 = LoadingDialog.dialog;
                        progressDialog6.setCanceledOnTouchOutside(false);
                        ProgressDialog progressDialog7 = LoadingDialog.dialog;
                        if (progressDialog7.getWindow() != null) {
                            ProgressDialog progressDialog8 = LoadingDialog.dialog;
                            Window window = progressDialog8.getWindow();
                            // Colour 0 is fully transparent, so only the custom layout shows and
                            // the default dialog frame does not.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        // SRC_IN keeps the spinner drawable's shape and replaces its colour with
                        // the given one.
                        ProgressDialog progressDialog9 = LoadingDialog.dialog;
                        ((ProgressBar) progressDialog9.findViewById(R.id.progressBar)).getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.ekar_green), PorterDuff.Mode.SRC_IN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A dialog that could not be shown is dropped, so the next show builds a new
                    // one.
                    if (LoadingDialog.dialog != null && !LoadingDialog.dialog.isShowing()) {
                        LoadingDialog.dialog = null;
                    }
                }
            }
        }

        /**
         * The marker is ignored. This overload only delegates to the no-arg constructor and is
         * used to create the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LoadingDialog(@Nullable Context context) {
        // Each new instance replaces the shared dialog. The instance holds no state of its own,
        // and show calls this only for that side effect.
        dialog = new ProgressDialog(context);
    }

    public static ProgressDialog getDialog() {
        return dialog;
    }

    public static void setDialog(ProgressDialog dialog) {
        LoadingDialog.dialog = dialog;
    }

    /**
     * Static forwarders let callers use LoadingDialog.show and LoadingDialog.dismiss without going
     * through Companion.
     */
    public static void dismiss() {
        Companion.dismiss();
    }

    public static void show(@Nullable Context context) {
        Companion.show(context);
    }
}
