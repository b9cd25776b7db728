/*
 * Wraps the "data" object of an error reply as an ErrorData. It declares no constructor, so data
 * is set by deserialization. Equality, hash and toString are based on that one field.
 */
package ae.velvolix.lease.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse extends BaseModel {

    @SerializedName("data")
    @NotNull
    private ErrorData data;

    @NotNull
    public final ErrorData component1() {
        return this.data;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ErrorResponse) && Intrinsics.areEqual(this.data, ((ErrorResponse) other).data);
    }

    public int hashCode() {
        // Reads data without a null check, relying on the field being set.
        return this.data.hashCode();
    }

    @NotNull
    public String toString() {
        return "ErrorResponse(data=" + this.data + ")";
    }
}
