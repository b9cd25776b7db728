/*
 * Pairs a name with an icon string. No constructor sets them, so Gson fills both from keys
 * matching the field names under its default naming; getName and component1 both return the name.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationItem {

    @NotNull
    private String name;

    @NotNull
    private String icon;


    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String component1() {
        return this.name;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NotificationItem)) {
            return false;
        } else {
            NotificationItem item = (NotificationItem)other;
            if (!Intrinsics.areEqual(this.name, item.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.icon, item.icon);
            }
        }
    }

    /**
     * Both fields are hashed without null checks and must be non-null. With hashes n and i the
     * result is n * 31 + i, matching equals, which compares the same two fields.
     */
    public int hashCode() {
        return this.name.hashCode() * 31 + this.icon.hashCode();
    }

    @NotNull
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("NotificationItem(name=");
        builder.append(this.name).append(", icon=");
        builder.append(this.icon).append(')');
        return builder.toString();
    }
}
