/*
 * Holds eleven nullable strings, each filled from the JSON key named in its Gson SerializedName
 * annotation, such as search_message, no_trips_message, price_range_tag and book_car_cta. Values
 * enter only through the constructors: the no-argument one goes through the masked constructor,
 * which calls the full constructor, so a default instance has every field null. Getters,
 * component1, equals, hashCode and toString only read the fields. equals and hashCode cover the
 * same eleven fields in the same order, so equal objects always produce equal hashes.
 */
package ae.velvolix.datamodel;

import kotlin.jvm.internal.Intrinsics;

public final class TripHistoryContentData {
    /**
     * Every field is nullable and non-final, yet within this class only the constructors assign
     * them, and no setter is declared.
     */
    @com.google.gson.annotations.SerializedName(value = "search_message")
    @org.jetbrains.annotations.Nullable
    private String searchMessage;
    @com.google.gson.annotations.SerializedName(value = "all_services")
    @org.jetbrains.annotations.Nullable
    private String allServices;
    @com.google.gson.annotations.SerializedName(value = "no_trips_message")
    @org.jetbrains.annotations.Nullable
    private String noTripsMessage;
    @com.google.gson.annotations.SerializedName(value = "car_not_found_message")
    @org.jetbrains.annotations.Nullable
    private String carNotFoundMessage;
    @com.google.gson.annotations.SerializedName(value = "search_again_message")
    @org.jetbrains.annotations.Nullable
    private String searchAgainMessage;
    @com.google.gson.annotations.SerializedName(value = "select_date_tag")
    @org.jetbrains.annotations.Nullable
    private String selectDateTag;
    @com.google.gson.annotations.SerializedName(value = "price_range_tag")
    @org.jetbrains.annotations.Nullable
    private String priceRangeTag;
    /**
     * The field is named clearSearchTag but holds the value stored under the key clear_search_cta,
     * and getClearSearchTag returns it.
     */
    @com.google.gson.annotations.SerializedName(value = "clear_search_cta")
    @org.jetbrains.annotations.Nullable
    private String clearSearchTag;
    @com.google.gson.annotations.SerializedName(value = "book_car_cta")
    @org.jetbrains.annotations.Nullable
    private String bookCarCta;
    @com.google.gson.annotations.SerializedName(value = "apply_cta")
    @org.jetbrains.annotations.Nullable
    private String applyCta;
    @com.google.gson.annotations.SerializedName(value = "reset_filter_cta")
    @org.jetbrains.annotations.Nullable
    private String resetFilterCta;

    /**
     * Mask 2047 is binary 111 1111 1111, so all eleven low bits are set and the masked constructor
     * swaps every argument for null; the nulls passed alongside it are never read.
     */
    public TripHistoryContentData() {
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Each getter returns its field exactly as stored, so null comes back for any value that was
     * never set.
     */
    @org.jetbrains.annotations.Nullable
    public final String getApplyCta() {
        return applyCta;
    }

    @org.jetbrains.annotations.Nullable
    public final String getBookCarCta() {
        return bookCarCta;
    }

    @org.jetbrains.annotations.Nullable
    public final String getCarNotFoundMessage() {
        return carNotFoundMessage;
    }

    @org.jetbrains.annotations.Nullable
    public final String getClearSearchTag() {
        return clearSearchTag;
    }

    @org.jetbrains.annotations.Nullable
    public final String getNoTripsMessage() {
        return noTripsMessage;
    }

    @org.jetbrains.annotations.Nullable
    public final String getResetFilterCta() {
        return resetFilterCta;
    }

    @org.jetbrains.annotations.Nullable
    public final String getSearchAgainMessage() {
        return searchAgainMessage;
    }

    @org.jetbrains.annotations.Nullable
    public final String getSearchMessage() {
        return searchMessage;
    }

    /**
     * Stores each argument as given, with no null check. The parameter order here fixes which mask
     * bit in the masked constructor maps to which field.
     */
    public TripHistoryContentData(@org.jetbrains.annotations.Nullable
    String searchMessage, @org.jetbrains.annotations.Nullable
    String allServices, @org.jetbrains.annotations.Nullable
    String noTripsMessage, @org.jetbrains.annotations.Nullable
    String carNotFoundMessage, @org.jetbrains.annotations.Nullable
    String searchAgainMessage, @org.jetbrains.annotations.Nullable
    String selectDateTag, @org.jetbrains.annotations.Nullable
    String priceRangeTag, @org.jetbrains.annotations.Nullable
    String clearSearchTag, @org.jetbrains.annotations.Nullable
    String bookCarCta, @org.jetbrains.annotations.Nullable
    String applyCta, @org.jetbrains.annotations.Nullable
    String resetFilterCta) {
        super();
        this.searchMessage = searchMessage;
        this.allServices = allServices;
        this.noTripsMessage = noTripsMessage;
        this.carNotFoundMessage = carNotFoundMessage;
        this.searchAgainMessage = searchAgainMessage;
        this.selectDateTag = selectDateTag;
        this.priceRangeTag = priceRangeTag;
        this.clearSearchTag = clearSearchTag;
        this.bookCarCta = bookCarCta;
        this.applyCta = applyCta;
        this.resetFilterCta = resetFilterCta;
    }

    // Each set bit in mask replaces the matching argument with null.
    public TripHistoryContentData(java.lang.String searchMessage, java.lang.String allServices, java.lang.String noTripsMessage, java.lang.String carNotFoundMessage, java.lang.String searchAgainMessage, java.lang.String selectDateTag, java.lang.String priceRangeTag, java.lang.String clearSearchTag, java.lang.String bookCarCta, java.lang.String applyCta, java.lang.String resetFilterCta, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit n, counting from 0, belongs to the n-th argument in declaration order. For example,
        // mask 0x101 nulls searchMessage (bit 0) and bookCarCta (bit 8) and keeps the other nine,
        // while mask 0 keeps all eleven. Bits above 0x400 are not tested, and the marker argument
        // is never read.
        this((mask & 1) != 0 ? null : searchMessage,
                (mask & 2) != 0 ? null : allServices,
                (mask & 4) != 0 ? null : noTripsMessage,
                (mask & 8) != 0 ? null : carNotFoundMessage,
                (mask & 0x10) != 0 ? null : searchAgainMessage,
                (mask & 0x20) != 0 ? null : selectDateTag,
                (mask & 0x40) != 0 ? null : priceRangeTag,
                (mask & 0x80) != 0 ? null : clearSearchTag,
                (mask & 0x100) != 0 ? null : bookCarCta,
                (mask & 0x200) != 0 ? null : applyCta,
                (mask & 0x400) != 0 ? null : resetFilterCta);
    }

    /**
     * Returns searchMessage, the first constructor argument; no other componentN accessor is
     * declared in this class.
     */
    @org.jetbrains.annotations.Nullable
    public final String component1() {
        return searchMessage;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object o) {
        // The same reference returns true before any field is compared.
        if (this == o) {
            return true;
        }
        // A null argument fails instanceof, so equals(null) returns false.
        if (!(o instanceof TripHistoryContentData)) {
            return false;
        }
        TripHistoryContentData other = (TripHistoryContentData) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so strings compare by content. The chain stops at the first field that differs.
        return Intrinsics.areEqual(searchMessage, other.searchMessage)
                && Intrinsics.areEqual(allServices, other.allServices)
                && Intrinsics.areEqual(noTripsMessage, other.noTripsMessage)
                && Intrinsics.areEqual(carNotFoundMessage, other.carNotFoundMessage)
                && Intrinsics.areEqual(searchAgainMessage, other.searchAgainMessage)
                && Intrinsics.areEqual(selectDateTag, other.selectDateTag)
                && Intrinsics.areEqual(priceRangeTag, other.priceRangeTag)
                && Intrinsics.areEqual(clearSearchTag, other.clearSearchTag)
                && Intrinsics.areEqual(bookCarCta, other.bookCarCta)
                && Intrinsics.areEqual(applyCta, other.applyCta)
                && Intrinsics.areEqual(resetFilterCta, other.resetFilterCta);
    }

    @java.lang.Override
    public int hashCode() {
        // Folds the fields in declaration order as result * 31 + hash, with null counting as 0,
        // and int overflow wraps silently. With every field null the result is 0; with only
        // resetFilterCta set, it equals that string's own hash, because every earlier step yields
        // 0.
        int result = searchMessage == null ? 0 : searchMessage.hashCode();
        result = result * 31 + (allServices == null ? 0 : allServices.hashCode());
        result = result * 31 + (noTripsMessage == null ? 0 : noTripsMessage.hashCode());
        result = result * 31 + (carNotFoundMessage == null ? 0 : carNotFoundMessage.hashCode());
        result = result * 31 + (searchAgainMessage == null ? 0 : searchAgainMessage.hashCode());
        result = result * 31 + (selectDateTag == null ? 0 : selectDateTag.hashCode());
        result = result * 31 + (priceRangeTag == null ? 0 : priceRangeTag.hashCode());
        result = result * 31 + (clearSearchTag == null ? 0 : clearSearchTag.hashCode());
        result = result * 31 + (bookCarCta == null ? 0 : bookCarCta.hashCode());
        result = result * 31 + (applyCta == null ? 0 : applyCta.hashCode());
        result = result * 31 + (resetFilterCta == null ? 0 : resetFilterCta.hashCode());
        return result;
    }

    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public java.lang.String toString() {
        // Concatenation prints a null field as the text null, so in this output a null value
        // cannot be told apart from the literal string "null".
        return "TripHistoryContentData(searchMessage=" + searchMessage + ", allServices=" + allServices
                + ", noTripsMessage=" + noTripsMessage + ", carNotFoundMessage=" + carNotFoundMessage
                + ", searchAgainMessage=" + searchAgainMessage + ", selectDateTag=" + selectDateTag
                + ", priceRangeTag=" + priceRangeTag + ", clearSearchTag=" + clearSearchTag
                + ", bookCarCta=" + bookCarCta + ", applyCta=" + applyCta
                + ", resetFilterCta=" + resetFilterCta + ")";
    }
}
