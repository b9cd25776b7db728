package ae.velvolix.datamodel.nimbus;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A titled group of trip items with an active flag.
 */
public final class TripViewDataModel$TripSection {

    @NotNull
    private String title;

    @NotNull
    private List<TripViewDataModel$TripItem> items;

    private boolean isActive;

    @NotNull
    public final List<TripViewDataModel$TripItem> getItems() {
        return this.items;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    @NotNull
    public final String component1() {
        return this.title;
    }

    /**
     * Covers title, items and isActive, the same fields that hashCode uses. items compares element
     * by element through TripItem.equals.
     */
    @Override

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TripViewDataModel$TripSection)) {
            return false;
        }
        TripViewDataModel$TripSection tripSection = (TripViewDataModel$TripSection) other;
        if (!Intrinsics.areEqual(this.title, tripSection.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, tripSection.items)) {
            return false;
        }
        if (this.isActive != tripSection.isActive) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // title and items are dereferenced directly, so both must be non-null when hashed.
        return (((this.title.hashCode() * 31) + this.items.hashCode()) * 31) + Boolean.hashCode(this.isActive);
    }

    @Override
    @NotNull
    public String toString() {
        return "TripSection(title=" + this.title + ", items=" + this.items + ", isActive=" + this.isActive + ')';
    }
}
