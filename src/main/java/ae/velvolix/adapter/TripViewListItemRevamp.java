/*
 * Models the two kinds of rows in the trip list as subclasses of one abstract base, which the
 * adapter tells apart with instanceof. Header carries a title and Item carries a trip plus an
 * active flag. Both compare by value, so two entries with equal contents are equal even when they
 * are separate objects.
 */
package ae.velvolix.adapter;

import ae.velvolix.datamodel.nimbus.TripViewDataModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TripViewListItemRevamp {
    public TripViewListItemRevamp() {
    }

    /**
     * The subclasses call this with null; the marker argument is ignored and only forwards to the
     * no-argument constructor.
     */
    public TripViewListItemRevamp(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Header extends TripViewListItemRevamp {
        @NotNull
        private final String title;

        public Header(@NotNull String title) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        @NotNull
        public final String component1() {
            return this.title;
        }

        /**
         * Two headers are equal when their titles are equal.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Header)) {
                return false;
            }
            Header header = (Header) obj;
            if (!Intrinsics.areEqual(title, header.title)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The hash comes only from the title, which matches equals.
            return this.title.hashCode();
        }

        @NotNull
        public String toString() {
            return "Header(title=" + title + ")";
        }
    }

    public static final class Item extends TripViewListItemRevamp {
        @NotNull
        private final TripViewDataModel.TripItem trip;
        private final boolean isActive;

        /**
         * The active flag decides whether the adapter highlights the row and is passed to the
         * click callback.
         */
        public Item(@NotNull TripViewDataModel.TripItem trip, boolean isActive) {
            super(null);
            Intrinsics.checkNotNullParameter(trip, "trip");
            this.trip = trip;
            this.isActive = isActive;
        }

        @NotNull
        public final TripViewDataModel.TripItem getTrip() {
            return this.trip;
        }

        public final boolean isActive() {
            return this.isActive;
        }

        @NotNull
        public final TripViewDataModel.TripItem component1() {
            return this.trip;
        }

        /**
         * Equality needs both an equal trip, by the trip's own equals, and the same active flag;
         * the same trip once active and once inactive gives two unequal entries.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Item)) {
                return false;
            }
            Item item = (Item) obj;
            if (!Intrinsics.areEqual(trip, item.trip)) {
                return false;
            }
            return isActive == item.isActive;
        }

        public int hashCode() {
            // The trip's hash h is combined with the flag's hash: 31h + 1231 when active and 31h +
            // 1237 when inactive, since Boolean.hashCode gives 1231 for true and 1237 for false.
            return (trip.hashCode() * 31) + Boolean.hashCode(this.isActive);
        }

        @NotNull
        public String toString() {
            return "Item(trip=" + trip + ", isActive=" + isActive + ")";
        }
    }
}
