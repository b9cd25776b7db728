/*
 * Describes one entry of the profile menu. It has an id and a title, an optional icon, description
 * and url, and four flags for a switch, a separator, a header row and a group row. @SerializedName
 * maps has_switch and has_separator, while isHeader and isGroup are keyed by their own field
 * names. Only some fields have getters, yet equals, hashCode and toString compare, hash and print
 * all nine.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileMenuItems {
    @NotNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public boolean getHasSwitch() {
        return hasSwitch;
    }

    @NotNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * id and title are hashed without a null check, so both must be present before hashCode is
     * called.
     */
    @NotNull
    private String id;
    @Nullable
    private String icon;
    @NotNull
    private String title;
    @Nullable
    private String description;
    @Nullable
    private String url;
    @SerializedName("has_switch")
    private boolean hasSwitch;
    @SerializedName("has_separator")
    private boolean hasSeparator;
    /**
     * These are primitive booleans, so a missing JSON key leaves false, never null.
     */
    private boolean isHeader;
    private boolean isGroup;

    @NotNull
    public final String component1() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileMenuItems)) {
            return false;
        }
        ProfileMenuItems profileMenuItems = (ProfileMenuItems) obj;
        // Strings are compared with null-safe Intrinsics.areEqual and flags with ==, and all nine
        // fields must match for true.
        return Intrinsics.areEqual(this.id, profileMenuItems.id) && Intrinsics.areEqual(this.icon, profileMenuItems.icon) && Intrinsics.areEqual(this.title, profileMenuItems.title) && Intrinsics.areEqual(this.description, profileMenuItems.description) && Intrinsics.areEqual(this.url, profileMenuItems.url) && this.hasSwitch == profileMenuItems.hasSwitch && this.hasSeparator == profileMenuItems.hasSeparator && this.isHeader == profileMenuItems.isHeader && this.isGroup == profileMenuItems.isGroup;
    }

    public int hashCode() {
        int idHash = this.id.hashCode() * 31;
        String icon = this.icon;
        int titleHash = (((idHash + (icon == null ? 0 : icon.hashCode())) * 31) + this.title.hashCode()) * 31;
        String description = this.description;
        int descriptionHash = (titleHash + (description == null ? 0 : description.hashCode())) * 31;
        String url = this.url;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping any one flag
        // changes the hash. Each flag is folded in after the running value is multiplied by 31.
        return ((((((((descriptionHash + (url != null ? url.hashCode() : 0)) * 31) + Boolean.hashCode(this.hasSwitch)) * 31) + Boolean.hashCode(this.hasSeparator)) * 31) + Boolean.hashCode(this.isHeader)) * 31) + Boolean.hashCode(this.isGroup);
    }

    @NotNull
    public String toString() {
        return "ProfileMenuItems(id=" + this.id + ", icon=" + this.icon + ", title=" + this.title + ", description=" + this.description + ", url=" + this.url + ", hasSwitch=" + this.hasSwitch + ", hasSeparator=" + this.hasSeparator + ", isHeader=" + this.isHeader + ", isGroup=" + this.isGroup + ')';
    }
}
