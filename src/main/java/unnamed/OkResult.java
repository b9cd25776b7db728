/*
 * Successful Outcome carrying one arbitrary value, possibly null, with value-based equality and a
 * toString of the form Ok(value).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OkResult extends Outcome {
    public final Object value;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && OkResult.class == other.getClass()) {
            OkResult otherResult = (OkResult)other;
            return Intrinsics.areEqual(this.value, otherResult.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        Object result = this.value;
        // A null value hashes to 0.
        return result != null ? result.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "Ok(" + this.value + ")";
    }

    public OkResult(Object value) {
        super(0);
        this.value = value;
    }
}
