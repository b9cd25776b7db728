/*
 * Holds the fleet call's JSON "data" object as a FleetResponseContent; equality, hashing and text
 * all come from that one field.
 */
package ae.velvolix.datamodel.nimbus;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class FleetResponse extends BaseModel {
    @SerializedName("data")
    @NotNull
    private FleetResponseContent data;

    @NotNull
    public final FleetResponseContent getData() {
        return this.data;
    }

    @NotNull
    public final FleetResponseContent component1() {
        return this.data;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FleetResponse)) {
            return false;
        }

        return Intrinsics.areEqual(this.data, ((FleetResponse) obj).data);
    }

    public int hashCode() {
        return this.data.hashCode();
    }

    @NotNull
    public String toString() {
        return "FleetResponse(data=" + this.data + ')';
    }
}
