/*
 * Holds a code, a title, a description and a cta text, filled by Gson from keys matching the field
 * names, plus an int drawableResId that, unlike the rest, also has a setter. The code is reachable
 * only through component1; the other fields have getters. All five fields feed equals, hashCode
 * and toString.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoarding {
    @NotNull
    private String code;

    @NotNull
    private String title;

    @NotNull
    private String description;

    @NotNull
    private String cta;
    private int drawableResId;


    @NotNull
    public final String getCta() {
        return this.cta;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final int getDrawableResId() {
        return this.drawableResId;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    /**
     * drawableResId feeds equals and hashCode, so changing it while the object sits in a HashSet
     * or serves as a HashMap key leaves it under its old hash, and lookups then miss it.
     */
    public final void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    @NotNull
    public final String component1() {
        return this.code;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OnBoarding)) {
            return false;
        } else {
            OnBoarding boarding = (OnBoarding)other;
            if (!Intrinsics.areEqual(this.code, boarding.code)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, boarding.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, boarding.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cta, boarding.cta)) {
                return false;
            } else {
                return this.drawableResId == boarding.drawableResId;
            }
        }
    }

    /**
     * Folds code, title, description and cta with the multiplier 31 and adds drawableResId last as
     * a raw int. Two objects that differ only in drawableResId therefore differ in hash by exactly
     * that difference, barring overflow.
     */
    public int hashCode() {
        return (((this.code.hashCode() * 31 + this.title.hashCode()) * 31 + this.description.hashCode()) * 31 + this.cta.hashCode()) * 31 + this.drawableResId;
    }

    @NotNull
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("OnBoarding(code=");
        builder.append(this.code).append(", title=");
        builder.append(this.title).append(", description=");
        builder.append(this.description).append(", cta=");
        builder.append(this.cta).append(", drawableResId=");
        builder.append(this.drawableResId).append(')');
        return builder.toString();
    }
}
