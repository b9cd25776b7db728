/*
 * Wraps a single non-null reference_id string, with equality and hashing that reduce to that
 * string's own. The no-argument constructor goes through the mask constructor with bit 1 set. That
 * replaces the id with an empty string before the null check runs.
 */
package ae.velvolix.datamodel.nimbus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InProgressDocBody {
    @NotNull
    private String reference_id;

    public InProgressDocBody() {
        this(null, 1, null);
    }

    public InProgressDocBody(@NotNull String reference_id) {
        super();
        Intrinsics.checkNotNullParameter(reference_id, "reference_id");
        this.reference_id = reference_id;
    }

    // Uses the default value when the argument is flagged in mask
    public InProgressDocBody(String reference_id, int mask, DefaultConstructorMarker marker) {
        // With bit 1 set the id becomes "". With bit 1 clear, the passed value goes to the checked
        // constructor, which throws on null.
        this((mask & 1) != 0 ? "" : reference_id);
    }

    @NotNull
    public final String component1() {
        return this.reference_id;
    }

    @Override
    @NotNull
    public String toString() {
        return "InProgressDocBody(reference_id=" + this.reference_id + ")";
    }

    @Override
    public int hashCode() {
        // Equal bodies always share a reference_id, so returning its hash keeps hashCode
        // consistent with equals.
        return this.reference_id.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof InProgressDocBody)) {
            return false;
        }
        else {
            InProgressDocBody body = (InProgressDocBody) other;
            return Intrinsics.areEqual(this.reference_id, body.reference_id);
        }
    }
}
