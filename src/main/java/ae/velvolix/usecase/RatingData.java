/*
 * Pairs an optional integer rating with an optional message of any type, with null-tolerant
 * equality and hashing over both.
 */
package ae.velvolix.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class RatingData {
    
    @Nullable
    private final Integer rating;
    
    @Nullable
    private final Object message;

    public RatingData(@Nullable Integer rating, @Nullable Object message) {
        this.rating = rating;
        this.message = message;
    }

    @Nullable
    public final Object getMessage() {
        return this.message;
    }

    @Nullable
    public final Integer getRating() {
        return this.rating;
    }

    @Nullable
    public final Integer component1() {
        return this.rating;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RatingData)) {
            return false;
        }
        RatingData ratingData = (RatingData) other;
        // Intrinsics.areEqual treats two nulls as equal and a null against a value as unequal.
        if (!Intrinsics.areEqual(this.rating, ratingData.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ratingData.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer rating = this.rating;
        // A null part contributes 0; rating 4 with a null message gives 4*31 + 0 = 124.
        int intValue = (rating == null ? 0 : rating.hashCode()) * 31;
        Object message = this.message;
        return intValue + (message != null ? message.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "RatingData(rating=" + this.rating + ", message=" + this.message + ")";
    }
}
