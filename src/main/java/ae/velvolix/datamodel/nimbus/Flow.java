/*
 * Pairs a tourist string with a resident string as an immutable value that Android can pass
 * through a Parcel. Construction rejects null for either string. writeToParcel and the nested
 * creator move the two strings in the order tourist, then resident. equals and hashCode use both
 * fields.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Flow implements Parcelable {
    @NotNull
    private final String tourist;
    @NotNull
    private final String resident;
    @NotNull
    public static final Parcelable.Creator<Flow> CREATOR = new Flow.FlowParcelCreator();

    public Flow(@NotNull String tourist, @NotNull String resident) {
        super();
        // Both checks run before assignment, so a partly built object is never left with a null
        // field.
        Intrinsics.checkNotNullParameter(tourist, "tourist");
        Intrinsics.checkNotNullParameter(resident, "resident");
        this.tourist = tourist;
        this.resident = resident;
    }

    @NotNull
    public final String getTourist() {
        return this.tourist;
    }

    @NotNull
    public final String getResident() {
        return this.resident;
    }

    /**
     * Returns tourist, the first field.
     */
    @NotNull
    public final String component1() {
        return this.tourist;
    }

    @Override
    @NotNull
    public String toString() {
        return "Flow(tourist=" + this.tourist + ", resident=" + this.resident + ")";
    }

    @Override
    public int hashCode() {
        // Worked example: tourist "a" hashes to 97 and resident "b" to 98, giving 97*31+98 = 3105.
        // Swapping them gives 98*31+97 = 3136, so the field order affects the hash.
        return this.tourist.hashCode() * 31 + this.resident.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof Flow)) {
            return false;
        }
        else {
            Flow flow = (Flow) other;
            if (!Intrinsics.areEqual(this.tourist, flow.tourist)) {
                return false;
            }
            else {
                return Intrinsics.areEqual(this.resident, flow.resident);
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The creator reads these back in the same order. Swapping these writes would swap tourist
        // and resident on arrival.
        dest.writeString(this.tourist);
        dest.writeString(this.resident);
    }

    public static final class FlowParcelCreator implements Creator<Flow> {
        @Override
        public final Flow createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's check instead of
            // producing a Flow with a null field.
            return new Flow(parcel.readString(), parcel.readString());
        }

        @Override
        public final Flow[] newArray(int size) {
            return new Flow[size];
        }
    }
}
