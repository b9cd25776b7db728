/*
 * Groups an optional title with a list of IncompleteItem entries, read under the JSON keys title
 * and items. The no-argument constructor builds an empty instance through the mask constructor,
 * which swaps in a default for each argument whose bit is set.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IncompleteItems {

    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("items")
    @NotNull
    private ArrayList<IncompleteItem> items;


    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's equals and hashCode.
     */
    @NotNull
    public final ArrayList<IncompleteItem> getItems() {
        return this.items;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String component1() {
        return this.title;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IncompleteItems)) {
            return false;
        } else {
            IncompleteItems itemList = (IncompleteItems)other;
            if (!Intrinsics.areEqual(this.title, itemList.title)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.items, itemList.items);
            }
        }
    }

    public int hashCode() {
        String text = this.title;
        int titleHash;
        if (text == null) {
            titleHash = 0;
        } else {
            titleHash = text.hashCode();
        }

        // A null title hashes to 0. The list hash comes from ArrayList.hashCode over its elements,
        // so it follows the list's current content.
        return titleHash * 31 + this.items.hashCode();
    }

    @NotNull
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("IncompleteItems(title=");
        builder.append(this.title).append(", items=");
        builder.append(this.items).append(')');
        return builder.toString();
    }

    /**
     * checkNotNullParameter throws on a null items list, so every instance built here holds a
     * non-null list.
     */
    public IncompleteItems(@Nullable String title, @NotNull ArrayList<IncompleteItem> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.items = items;
    }

    /**
     * Bit 1 of mask replaces title with null, and bit 2 replaces items with a new empty ArrayList;
     * marker is unused. With mask 3 both defaults apply, and that is what the no-argument
     * constructor passes.
     */
    public IncompleteItems(String title, ArrayList items, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? new ArrayList() : items);
    }

    public IncompleteItems() {
        this((String)null, (ArrayList)null, 3, (DefaultConstructorMarker)null);
    }
}
