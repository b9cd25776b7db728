/*
 * Wraps a single level name string for a request body; the field is set once in the constructor
 * and nothing in the class reassigns it.
 */
package ae.velvolix.usecase;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * levelName maps to the "level_name" JSON key. Equality and hashing depend
 * on that single value.
 */
public final class SumSubTokenRequest {
    @SerializedName("level_name")
    @NotNull
    private String levelName;

    /**
     * The parameter has no null check or annotation, so a null passes through and is returned by
     * getLevelName.
     */
    public SumSubTokenRequest(String levelName) {
        this.levelName = levelName;
    }

    @NotNull
    public final String getLevelName() {
        return this.levelName;
    }

    @NotNull
    public final String component1() {
        // Returns the same value as getLevelName.
        return this.levelName;
    }

    @Override
    public boolean equals(@Nullable Object override) {
        if (this == override) {
            return true;
        }
        if (!(override instanceof SumSubTokenRequest)) {
            return false;
        }
        SumSubTokenRequest sumSubTokenRequest = (SumSubTokenRequest) override;
        if (!Intrinsics.areEqual(this.levelName, sumSubTokenRequest.levelName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the level name's own string hash unchanged, with no multiplier since there is
        // one field.
        return this.levelName.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "SumSubTokenRequest(levelName=" + this.levelName + ")";
    }
}
