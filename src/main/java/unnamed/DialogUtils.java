/*
 * Shows Material alert dialogs that the user can close only through their buttons. The short
 * overload passes mask 14 to showDialogWithDefaults, which fills in the title, cancel button and
 * OK action for the bits that are set, and then calls the full showDialog.
 */
package unnamed;

import ae.velvolix.R;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class DialogUtils {

    public static final void showDialog(@NotNull Context context, @NotNull String message, @NotNull String title, boolean showCancelButton, @NotNull DialogInterface.OnClickListener okCallback) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(okCallback, "okCallback");
        MaterialAlertDialogBuilder materialDialogBuilder = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okCallback);
        if (showCancelButton) {
            // A null listener on the negative button just dismisses the dialog without further
            // action.
            materialDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        }
        // setCancelable(false) stops back presses and outside taps from closing the dialog.
        materialDialogBuilder.setCancelable(false)
                .show();
    }

    /** Message only: the app name as title, OK alone, which just closes the dialog (a null message shows empty). */
    public static void showDialog(@NotNull Context context, @org.jetbrains.annotations.Nullable String message) { showDialogWithDefaults(context, message != null ? message : "", null, false, null, 14, null); }

    /**
     * Bit 2 sets the app name as the title, bit 4 hides the cancel button and bit 8 makes OK
     * cancel the dialog; 14 is 2 + 4 + 8, so all three apply.
     */
    public static void showDialogWithDefaults(Context context, String message, String title, boolean showCancelButton, DialogInterface.OnClickListener okCallback, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            title = context.getString(R.string.app_name);
        }
        if ((defaultsMask & 4) != 0) {
            showCancelButton = false;
        }
        if ((defaultsMask & 8) != 0) {
            okCallback = (dialogInterface, which) -> cancelDialog(dialogInterface, which);
        }
        showDialog(context, message, title, showCancelButton, okCallback);
    }

    public static final void cancelDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
