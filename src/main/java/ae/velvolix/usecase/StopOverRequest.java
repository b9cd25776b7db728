/*
 * Bundles a login, a vin and a reservation id as strings for Gson, with value equality over all
 * three, and can be passed between Android components as a Parcelable. writeToParcel writes login,
 * vin and reservationId in that order and StopOverRequestCreator reads them back in the same
 * order, so the two must change together.
 */
package ae.velvolix.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class StopOverRequest implements Parcelable {
    @NotNull
    public static final Creator<StopOverRequest> CREATOR = new StopOverRequestCreator();

    @SerializedName("login")
    @NotNull
    private final String login;
    
    @SerializedName("vin")
    @NotNull
    private final String vin;
    
    @SerializedName("reservation_id")
    @NotNull
    private final String reservationId;

    /**
     * Every argument is checked by Kotlin Intrinsics; a null one, including a null read from a
     * parcel, makes the constructor throw.
     */
    public StopOverRequest(@NotNull String login, @NotNull String vin, @NotNull String reservationId) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(vin, "vin");
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        this.login = login;
        this.vin = vin;
        this.reservationId = reservationId;
    }

    @NotNull
    public final String component1() {
        return this.login;
    }

    @Override
    public final int describeContents() {
        // Zero, as the parcel holds only three strings and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StopOverRequest)) {
            return false;
        }
        StopOverRequest stopOverRequest = (StopOverRequest) other;
        if (!Intrinsics.areEqual(this.login, stopOverRequest.login)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vin, stopOverRequest.vin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reservationId, stopOverRequest.reservationId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as (login*31 + vin)*31 + reservationId over the string hashes; hashes 1, 2, 3
        // give (31+2)*31+3 = 1026.
        return this.reservationId.hashCode() + (((this.vin.hashCode() + (this.login.hashCode() * 31)) * 31));
    }

    @Override
    @NotNull
    public String toString() {
        return "StopOverRequest(login=" + this.login + ", vin=" + this.vin + ", reservationId=" + this.reservationId + ")";
    }

    @Override
    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.login);
        parcel.writeString(this.vin);
        parcel.writeString(this.reservationId);
    }

    public static final class StopOverRequestCreator implements Creator<StopOverRequest> {
        @Override
        public final StopOverRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the three reads left to right, matching the login, vin, reservationId
            // write order.
            return new StopOverRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final StopOverRequest[] newArray(int size) {
            return new StopOverRequest[size];
        }
    }
}
