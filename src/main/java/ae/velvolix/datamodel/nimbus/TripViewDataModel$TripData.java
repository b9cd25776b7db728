package ae.velvolix.datamodel.nimbus;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One page of trips grouped into sections, plus the total page count.
 */
public final class TripViewDataModel$TripData {

    @NotNull
    private List<TripViewDataModel$TripSection> trips;

    private int totalPages;

    @NotNull
    public final List<TripViewDataModel$TripSection> getTrips() {
        return this.trips;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    @NotNull
    public final List<TripViewDataModel$TripSection> component1() {
        return this.trips;
    }

    /**
     * Covers both trips and totalPages. List equality goes element by element, so it relies on
     * TripSection.equals.
     */
    @Override

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TripViewDataModel$TripData)) {
            return false;
        }
        TripViewDataModel$TripData tripData = (TripViewDataModel$TripData) other;
        if (!Intrinsics.areEqual(this.trips, tripData.trips)) {
            return false;
        }
        if (this.totalPages != tripData.totalPages) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // trips is dereferenced here, so it must be non-null when hashed.
        return (this.trips.hashCode() * 31) + Integer.hashCode(this.totalPages);
    }

    @Override
    @NotNull
    public String toString() {
        return "TripData(trips=" + this.trips + ", totalPages=" + this.totalPages + ')';
    }
}
