/*
 * Work constraint controller that covers work requiring a connected network; it reports the
 * tracked network state as blocking when that network is not connected.
 */
package unnamed;

import android.os.Build;

import androidx.work.NetworkType;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkConnectedController extends BaseConstraintController<NetworkState> {
    public NetworkConnectedController(@NotNull ConstraintTracker<NetworkState> tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public boolean isWorkSpecConnected(@NotNull WorkItem workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isValueConstrained(@NotNull NetworkState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // From Android O (API 26) the connection must also be validated, so a connected but
        // unvalidated network still blocks; older versions check connectivity only.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (!value.isConnected() || !value.isValidated()) : !value.isConnected();
    }
}
