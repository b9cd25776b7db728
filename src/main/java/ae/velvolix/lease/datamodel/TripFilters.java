/*
 * Groups three lists of filter values (services, date and price) into one value with
 * field-by-field equality. The no-argument constructor goes through the mask constructor, so every
 * list starts empty.
 */
package ae.velvolix.lease.datamodel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TripFilters {
    @NotNull
    private final List<String> services;
    @NotNull
    private final List<String> date;
    @NotNull
    private final List<String> price;

    public TripFilters() {
        // Mask 7 is binary 111, so bits 1, 2 and 4 are all set and each list is replaced by an
        // empty one; the null arguments are never used.
        this(null, null, null, 7, null);
    }

    public TripFilters(@NotNull List<String> services, @NotNull List<String> date, @NotNull List<String> price) {
        Intrinsics.checkNotNullParameter(services, "services");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(price, "price");
        // The lists are stored exactly as given, with no copy, so later changes made through the
        // caller's list references show through here.
        this.services = services;
        this.date = date;
        this.price = price;
    }

    // Each set bit of mask replaces the matching argument with an empty list.
    public TripFilters(List services, List date, List price, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps services and price as passed and swaps only date for an empty
        // list.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : services,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : date,
                (mask & 4) != 0 ? CollectionsKt.emptyList() : price);
    }

    @NotNull
    public final List<String> component1() {
        return this.services;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TripFilters)) {
            return false;
        }
        TripFilters other = (TripFilters) o;
        return Intrinsics.areEqual(this.services, other.services)
                && Intrinsics.areEqual(this.date, other.date)
                && Intrinsics.areEqual(this.price, other.price);
    }

    @Override
    public int hashCode() {
        // Combines the three list hashes with multiplier 31 in field order, which is consistent
        // with equals comparing the same three lists.
        return (this.services.hashCode() * 31 + this.date.hashCode()) * 31 + this.price.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "TripFilters(services=" + this.services + ", date=" + this.date + ", price=" + this.price + ")";
    }
}
