/*
 * Holds the content of a notification-permission prompt: a title, a description, a labelled list
 * of NotificationItem entries and a call-to-action text. It has only getters. Equality compares
 * all five fields in the order title, description, items_label, items, cta, and hashCode combines
 * them in that same order, so equal objects hash equally.
 */
package ae.velvolix.datamodel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AllowNotification {
    @NotNull
    private String cta;

    @NotNull
    private String description;

    @NotNull
    private List<NotificationItem> items;

    @NotNull
    private String items_label;

    @NotNull
    private String title;

    @NotNull
    public final String getCta() {
        return this.cta;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final List<NotificationItem> getItems() {
        return this.items;
    }

    @NotNull
    public final String getItemsLabel() {
        return this.items_label;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns title, the first property in the equals and toString order, not the first field
     * declared.
     */
    @NotNull
    public final String component1() {
        return this.title;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllowNotification)) {
            return false;
        }
        AllowNotification allowNotification = (AllowNotification) obj;
        if (!Intrinsics.areEqual(this.title, allowNotification.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, allowNotification.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items_label, allowNotification.items_label)) {
            return false;
        }
        // List equality is element by element in order, so the same items in a different order
        // make the objects unequal.
        if (!Intrinsics.areEqual(this.items, allowNotification.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cta, allowNotification.cta)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash. For
        // example, field hashes 1, 2, 3, 4, 5 give 33, 1026, 31810 and finally 986115, and
        // overflow wraps silently. Every field must be non-null here, or a NullPointerException is
        // thrown.
        return (((((((this.title.hashCode() * 31) + this.description.hashCode()) * 31) + this.items_label.hashCode()) * 31) + this.items.hashCode()) * 31) + this.cta.hashCode();
    }

    @NotNull
    public String toString() {
        return "AllowNotification(title=" + this.title + ", description=" + this.description + ", items_label=" + this.items_label + ", items=" + this.items + ", cta=" + this.cta + ")";
    }
}
