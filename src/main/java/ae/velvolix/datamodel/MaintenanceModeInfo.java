/*
 * Holds three optional texts, a title, a description and a message, read by Gson from the keys
 * named in @SerializedName. The three-argument constructor assigns them directly, and the
 * no-argument constructor leaves all three null through the mask constructor. Getters return the
 * fields as stored, and equals, hashCode and toString treat null as an ordinary value.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MaintenanceModeInfo {

    @SerializedName("new_user_maintenance_mode_title")
    @Nullable
    private String newUserMaintenanceModeTitle;
    @SerializedName("new_user_maintenance_mode_description")
    @Nullable
    private String newUserMaintenanceModeDescription;

    @SerializedName("new_user_maintenance_mode_message")
    @Nullable
    private String newUserMaintenanceModeMessage;


    @Nullable
    public final String getNewUserMaintenanceModeDescription() {
        return this.newUserMaintenanceModeDescription;
    }

    @Nullable
    public final String getNewUserMaintenanceModeMessage() {
        return this.newUserMaintenanceModeMessage;
    }

    @Nullable
    public final String getNewUserMaintenanceModeTitle() {
        return this.newUserMaintenanceModeTitle;
    }

    /**
     * Returns the title, the first declared field, the same value getNewUserMaintenanceModeTitle
     * gives.
     */
    @Nullable
    public final String component1() {
        return this.newUserMaintenanceModeTitle;
    }

    /**
     * Two instances are equal when each of the three fields is equal or null in both, since
     * Intrinsics.areEqual counts two nulls as equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MaintenanceModeInfo)) {
            return false;
        } else {
            MaintenanceModeInfo info = (MaintenanceModeInfo)other;
            if (!Intrinsics.areEqual(this.newUserMaintenanceModeTitle, info.newUserMaintenanceModeTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.newUserMaintenanceModeDescription, info.newUserMaintenanceModeDescription)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.newUserMaintenanceModeMessage, info.newUserMaintenanceModeMessage);
            }
        }
    }

    /**
     * Null fields count as 0 and the multiplier is 31, so an instance with all three fields null
     * hashes to 0, like a fresh one from the no-argument constructor. messageHash starts at 0 and
     * is replaced only when the message is non-null.
     */
    public int hashCode() {
        String text = this.newUserMaintenanceModeTitle;
        int messageHash = 0;
        int result;
        if (text == null) {
            result = 0;
        } else {
            result = text.hashCode();
        }

        result *= 31;
        text = this.newUserMaintenanceModeDescription;
        int descriptionHash;
        if (text == null) {
            descriptionHash = 0;
        } else {
            descriptionHash = text.hashCode();
        }

        result = (result + descriptionHash) * 31;
        text = this.newUserMaintenanceModeMessage;
        if (text != null) {
            messageHash = text.hashCode();
        }

        return result + messageHash;
    }

    /**
     * Lists the fields as name=value pairs; a null field appears as the text null, which
     * StringBuilder.append writes for a null String.
     */
    @NotNull
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("MaintenanceModeInfo(newUserMaintenanceModeTitle=");
        builder.append(this.newUserMaintenanceModeTitle).append(", newUserMaintenanceModeDescription=");
        builder.append(this.newUserMaintenanceModeDescription).append(", newUserMaintenanceModeMessage=");
        builder.append(this.newUserMaintenanceModeMessage).append(')');
        return builder.toString();
    }

    public MaintenanceModeInfo(@Nullable String newUserMaintenanceModeTitle, @Nullable String newUserMaintenanceModeDescription, @Nullable String newUserMaintenanceModeMessage) {
        super();
        this.newUserMaintenanceModeTitle = newUserMaintenanceModeTitle;
        this.newUserMaintenanceModeDescription = newUserMaintenanceModeDescription;
        this.newUserMaintenanceModeMessage = newUserMaintenanceModeMessage;
    }

    /**
     * Bit 1 of mask nulls the title, bit 2 the description and bit 4 the message; marker is
     * ignored. Mask 6, for example, keeps the passed title and nulls the other two.
     */
    public MaintenanceModeInfo(String newUserMaintenanceModeTitle, String newUserMaintenanceModeDescription, String newUserMaintenanceModeMessage, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : newUserMaintenanceModeTitle,
                (mask & 2) != 0 ? null : newUserMaintenanceModeDescription,
                (mask & 4) != 0 ? null : newUserMaintenanceModeMessage);
    }

    /**
     * Mask 7 sets all three bits, so every field is null whatever is passed.
     */
    public MaintenanceModeInfo() {
        this((String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
    }
}
