/*
 * Push message for a nearby vehicle, carrying a vehicle id from the JSON key vehicle_id and a VIN
 * from vin. PushMessageParser selects it whenever the type is NEARBY_VEHICLE_NOTIFIED, before any
 * deep_link or login checks. As a result, those keys in such a payload do not change the chosen
 * class.
 */
package ae.velvolix.fcm;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleProximityNotification
        extends PushMessageBase {
    @SerializedName(value="vehicle_id")
    @NotNull
    private String vehicleId;
    @NotNull
    private String vin;

    @NotNull
    public final String getVin() {
        return this.vin;
    }

    @NotNull
    public final String component1() {
        return this.vehicleId;
    }

    @NotNull
    public String toString() {
        return "VehicleProximityNotification(vehicleId=" + this.vehicleId + ", vin=" + this.vin + ")";
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VehicleProximityNotification)) {
            return false;
        }
        VehicleProximityNotification vehicleProximityNotification = (VehicleProximityNotification)object;
        if (!Intrinsics.areEqual(this.vehicleId, vehicleProximityNotification.vehicleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vin, vehicleProximityNotification.vin)) {
            return false;
        }
        return true;
    }

    /**
     * The hash combines vehicleId and vin with the factor 31, matching equals, which also ignores
     * the inherited title, body and type.
     */
    @Override
    public int hashCode() {
        return this.vehicleId.hashCode() * 31 + this.vin.hashCode();
    }

}
