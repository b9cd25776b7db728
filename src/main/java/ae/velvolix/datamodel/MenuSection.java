/*
 * Groups an optional title, a separator flag and a list of ProfileMenuItems. With no constructor,
 * Gson fills the fields, reading the flag from has_separator and the other two under their field
 * names. Getters expose all three fields, and equals and hashCode compare the list by content.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MenuSection {
    @Nullable
    private String title;

    @SerializedName("has_separator")
    private boolean hasSeparator;

    @NotNull
    private List<ProfileMenuItems> items;

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns title, the first declared field, the same value getTitle gives.
     */
    @Nullable
    public final String component1() {
        return this.title;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuSection)) {
            return false;
        } else {
            MenuSection section = (MenuSection)other;
            if (!Intrinsics.areEqual(this.title, section.title)) {
                return false;
            } else if (this.hasSeparator != section.hasSeparator) {
                return false;
            } else {
                return Intrinsics.areEqual(this.items, section.items);
            }
        }
    }

    /**
     * A null title counts as 0, while items must be non-null because its hashCode is called
     * directly. Example: with a null title and hasSeparator true, the step before the list gives
     * (0 * 31 + 1231) * 31 = 38161.
     */
    public int hashCode() {
        String text = this.title;
        int result;
        if (text == null) {
            result = 0;
        } else {
            result = text.hashCode();
        }

        result = (result * 31 + Boolean.hashCode(this.hasSeparator)) * 31;
        return result + this.items.hashCode();
    }

    @NotNull
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("MenuSection(title=");
        builder.append(this.title).append(", hasSeparator=");
        builder.append(this.hasSeparator).append(", items=");
        builder.append(this.items).append(')');
        return builder.toString();
    }


    public final boolean getHasSeparator() {
        return this.hasSeparator;
    }

    @NotNull
    public final List<ProfileMenuItems> getItems() {
        return this.items;
    }
}
