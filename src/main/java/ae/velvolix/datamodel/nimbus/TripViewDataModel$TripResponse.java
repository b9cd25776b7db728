package ae.velvolix.datamodel.nimbus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Envelope whose payload is data. equals, hashCode and toString consider only data and nothing
 * inherited from BaseModel.
 */
public final class TripViewDataModel$TripResponse extends BaseModel {

    @NotNull
    private TripViewDataModel$TripData data;

    @NotNull
    public final TripViewDataModel$TripData getData() {
        return this.data;
    }

    @NotNull
    public final TripViewDataModel$TripData component1() {
        return this.data;
    }

    @Override

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TripViewDataModel$TripResponse)) {
            return false;
        }
        TripViewDataModel$TripResponse tripResponse = (TripViewDataModel$TripResponse) other;
        if (!Intrinsics.areEqual(this.data, tripResponse.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences data, so it must be non-null when hashed.
        return this.data.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "TripResponse(data=" + this.data + ')';
    }
}
