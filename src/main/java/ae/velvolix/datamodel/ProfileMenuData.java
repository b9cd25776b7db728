/*
 * Groups the profile screen's data: an optional ProfileCustomer, optional IncompleteItems under
 * the JSON key incomplete_items, and a non-null list of MenuSection. Equality and hashing delegate
 * to those three members in that order. Two instances therefore match only when the nested objects
 * and every list element, position by position, are equal.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileMenuData {
    @NotNull
    public List<MenuSection> getMenu() {
        return menu;
    }

    @Nullable
    public ProfileCustomer getCustomer() {
        return customer;
    }

    @Nullable
    public IncompleteItems getIncompleteItems() {
        return incompleteItems;
    }

    @Nullable
    private ProfileCustomer customer;
    @SerializedName("incomplete_items")
    @Nullable
    private IncompleteItems incompleteItems;
    /**
     * menu is declared non-null and hashed without a check, so it must be set, even if only to an
     * empty list, before hashCode runs.
     */
    @NotNull
    private List<MenuSection> menu;

    @Nullable
    public final ProfileCustomer component1() {
        return this.customer;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileMenuData)) {
            return false;
        }
        ProfileMenuData profileMenuData = (ProfileMenuData) obj;
        return Intrinsics.areEqual(this.customer, profileMenuData.customer) && Intrinsics.areEqual(this.incompleteItems, profileMenuData.incompleteItems) && Intrinsics.areEqual(this.menu, profileMenuData.menu);
    }

    public int hashCode() {
        ProfileCustomer profileCustomer = this.customer;
        int customerHash = (profileCustomer == null ? 0 : profileCustomer.hashCode()) * 31;
        IncompleteItems incompleteItems = this.incompleteItems;
        // For example, with customer and incompleteItems null and an empty menu, the hash is (0*31
        // + 0)*31 + 1 = 1, since an empty List hashes to 1.
        return ((customerHash + (incompleteItems != null ? incompleteItems.hashCode() : 0)) * 31) + this.menu.hashCode();
    }

    @NotNull
    public String toString() {
        return "ProfileMenuData(customer=" + this.customer + ", incompleteItems=" + this.incompleteItems + ", menu=" + this.menu + ')';
    }
}
