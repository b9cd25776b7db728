/*
 * Holds the reservation id and end time that Gson writes under reservation_id and end_at, with
 * value equality and hashing over both strings.
 */
package ae.velvolix.usecase;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionRequest {
    
    @SerializedName("end_at")
    @NotNull
    private String endAt;
    
    @SerializedName("reservation_id")
    @NotNull
    private String reservationId;

    /**
     * Takes the reservation id first and the end time second, the reverse of the field declaration
     * order.
     */
    public ExtensionRequest(@NotNull String reservationId, @NotNull String endAt) {
        this.reservationId = reservationId;
        this.endAt = endAt;
    }

    @NotNull
    public final String component1() {
        return this.reservationId;
    }

    @Override
    public boolean equals(@Nullable Object override) {
        if (this == override) {
            return true;
        }
        if (!(override instanceof ExtensionRequest)) {
            return false;
        }
        ExtensionRequest extensionRequest = (ExtensionRequest) override;
        if (!Intrinsics.areEqual(this.reservationId, extensionRequest.reservationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endAt, extensionRequest.endAt)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Data-class style hash: 31 times the reservation id hash plus the end time hash; with
        // hashes 2 and 5 the result is 2*31+5 = 67.
        return this.endAt.hashCode() + (this.reservationId.hashCode() * 31);
    }

    @Override
    @NotNull
    public String toString() {
        return "ExtensionRequest(reservationId=" + this.reservationId + ", endAt=" + this.endAt + ")";
    }
}
