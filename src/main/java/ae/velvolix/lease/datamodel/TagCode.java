/*
 * Lists the nine tag codes that TagAttributes uses for its icon and writes to a Parcel by constant
 * name. getEntries returns a list built once from values().
 */
package ae.velvolix.lease.datamodel;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum TagCode {
    DEFAULT,
    AFFORDABLE,
    DELIVERY_1HR,
    FAMILY,
    LUXURY,
    PRICE_DROP,
    RECOMMENDED,
    SUPER_CAR,
    UNLIMITED_MILEAGE;

    /**
     * Built once when the class loads and shared by every call to getEntries.
     */
    private static final EnumEntries<TagCode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TagCode> getEntries() {
        return $ENTRIES;
    }
}
