/*
 * Carries one paged trip history query: the user's login, a country code, a page number, a page
 * size and a TripFilters value. Every field is fixed at construction. Equality compares all five
 * fields, and the filters are compared through TripFilters' own list-based equals.
 */
package ae.velvolix.lease.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TripHistoryRequest {
    @NotNull
    private final String login;
    @NotNull
    private final String country_code;
    /**
     * Page and size are stored without any range check, so zero or negative values pass through
     * unchanged.
     */
    private final int page;
    private final int size;
    @NotNull
    private final TripFilters filters;

    public TripHistoryRequest(@NotNull String login, @NotNull String country_code, int page, int size, @NotNull TripFilters filters) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(country_code, "country_code");
        Intrinsics.checkNotNullParameter(filters, "filters");
        this.login = login;
        this.country_code = country_code;
        this.page = page;
        this.size = size;
        this.filters = filters;
    }

    @NotNull
    public final String component1() {
        return this.login;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TripHistoryRequest)) {
            return false;
        }
        TripHistoryRequest other = (TripHistoryRequest) o;
        return Intrinsics.areEqual(this.login, other.login)
                && Intrinsics.areEqual(this.country_code, other.country_code)
                && this.page == other.page
                && this.size == other.size
                && Intrinsics.areEqual(this.filters, other.filters);
    }

    @Override
    public int hashCode() {
        // Folds login, country code, page, size and filters in that order with multiplier 31, the
        // same fields equals compares.
        return (((this.login.hashCode() * 31 + this.country_code.hashCode()) * 31 + this.page) * 31 + this.size) * 31
                + this.filters.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "TripHistoryRequest(login=" + this.login + ", country_code=" + this.country_code + ", page=" + this.page
                + ", size=" + this.size + ", filters=" + this.filters + ")";
    }
}
