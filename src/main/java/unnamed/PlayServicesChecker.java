/*
 * Checks whether the platform services are available to an activity and returns OK, PENDING or
 * FAILED. When the error is one the user can resolve, it shows the library's error dialog and
 * returns PENDING. Cancelling that dialog shows an error message and finishes the activity.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.services.CheckStatus;
import ae.velvolix.utils.EkarExtensionKt;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import org.jetbrains.annotations.NotNull;
import org.norvevik.g.common.ConnectionResult;
import org.norvevik.g.common.ExtensionApiAvailability;
import kotlin.jvm.internal.Intrinsics;

public final class PlayServicesChecker {

    @NotNull
    public static final PlayServicesChecker instance = new PlayServicesChecker();

    /**
     * Runs when the resolution dialog is cancelled; the message is shown first, then the activity
     * is closed.
     */
    public static final void onCancelled(Activity activity, DialogInterface it) {
        EkarExtensionKt.showMessage(activity, R.string.err_mobile_services_cancellation);
        activity.finish();
    }

    @NotNull
    public final CheckStatus checkAvailability(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ExtensionApiAvailability availability = ExtensionApiAvailability.getInstance();
        CheckStatus status = null;
        int resultCode = availability.isGooglePlayServicesAvailable(activity);
        if (resultCode == ConnectionResult.getSUCCESS()) {
            status = CheckStatus.OK;
        } else if (availability.isUserResolvableError(resultCode)) {
            Dialog errorDialog = availability.getErrorDialog(activity, resultCode, 105, (it) -> onCancelled(activity, it));
            // A null dialog is simply not shown, but the result is still PENDING.
            if (errorDialog != null) {
                errorDialog.show();
            }
            status = CheckStatus.PENDING;
        } else {
            status = CheckStatus.FAILED;
        }
        return status;
    }
}
