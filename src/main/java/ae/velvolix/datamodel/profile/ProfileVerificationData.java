package ae.velvolix.datamodel.profile;

import ae.velvolix.datamodel.nimbus.UserDocs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**View Data for Verification Details**/
public final class ProfileVerificationData implements Parcelable {

    /**
     * Title of the tab
     */
    @Nullable
    private final String title;
    /**
     * Description of the tab
     */
    @Nullable
    private final String description;
    /**
     * Verification Item data
     */
    @Nullable
    private final List<ProfileVerificationItem> items;
    /**
     * Tourist documents
     */
    @SerializedName("tourist_documents")
    @NotNull
    private ArrayList<UserDocs> touristDocuments;


    ////////////////////////////////////////////////////////////////////////////
    // Getter methods
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Function to get description of tab
     * @return Description of tab
     */
    @Nullable
    public final String getDescription() {
        return this.description;
    }

    /**
     * Function to get items of tab
     * @return Items of tab
     */
    @Nullable
    public final List<ProfileVerificationItem> getItems() {
        return this.items;
    }

    /**
     * Function to get title of tab
     * @return Title of tab
     */
    @Nullable
    public final String getTitle() {
        return this.title;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Other methods
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor for class
     * @param title title of the tab
     * @param description description of the tab
     * @param items Verification item data
     * @param touristDocuments Tourist documents
     */
    public ProfileVerificationData(
            @Nullable String title,
            @Nullable String description,
            @Nullable List<ProfileVerificationItem> items,
            @NotNull ArrayList<UserDocs> touristDocuments
    ) {
        // Only touristDocuments is checked; title, description and items may be null and are kept
        // as given.
        Intrinsics.checkNotNullParameter(touristDocuments, "touristDocuments");
        this.title = title;
        this.description = description;
        this.items = items;
        this.touristDocuments = touristDocuments;
    }

    /**
     * Returns the list held by this object, not a copy, so changes a caller makes to it show up in
     * this object and in later parcels.
     */
    @NotNull
    public final ArrayList<UserDocs> getTouristDocuments() {
        return touristDocuments;
    }

    /**
     * Constructor for class that uses the default value for every argument whose bit is set in mask
     * @param title title of the tab
     */
    public ProfileVerificationData(String title, String description, List<ProfileVerificationItem> items, ArrayList<UserDocs> touristDocuments, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with its default: 1 title, 2 description, 4 items
        // (all become null), 8 touristDocuments (becomes a new empty ArrayList). For example, mask
        // 12 keeps title and description but nulls items and starts with no tourist documents.
        // marker is not read.
        this(
                (mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : description,
                (mask & 4) != 0 ? null : items,
                (mask & 8) != 0 ? new ArrayList() : touristDocuments
        );
    }



    /**
     * Constructor for class
     */
    public ProfileVerificationData() {
        // 15 is 1|2|4|8, so every argument takes its default. The null passed for touristDocuments
        // is therefore replaced by an empty list before the non-null check runs.
        this(null, null, null, null, 15, null);
    }

    /**
     * Function to describe the contents of the parcelable
     * @return bitmask of special object types, always 0
     */
    @Override
    public final int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Parcelable
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Function to write data to parcel object
     * @param dest destination parcel object
     * @param flags flags for writing the object
     */
    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.title);
        dest.writeString(this.description);
        // items is written as a presence flag (0 for null, 1 otherwise), then its size, then each
        // item. This keeps a null list apart from an empty one: null writes just 0, while an empty
        // list writes 1 followed by 0.
        List<ProfileVerificationItem> items = this.items;
        if (items == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            int size = items.size();
            dest.writeInt(size);

            // The loop body is empty; each item writes itself in the update clause after hasNext()
            // confirms there is one.
            for (Iterator<ProfileVerificationItem> iterator = items.iterator(); iterator.hasNext(); iterator.next().writeToParcel(dest, flags)) {
            }
        }
        // Write the size of touristDocuments to the parcel.
        dest.writeInt(touristDocuments.size());
        // touristDocuments has no presence flag because it is never null; only its size and the
        // documents follow.
        for (UserDocs doc : touristDocuments) {
            doc.writeToParcel(dest, flags);
        }
    }
    /**
     * The name CREATOR is what the Parcelable machinery looks up.
     */
    @NotNull
    public static final Parcelable.Creator<ProfileVerificationData> CREATOR = new ProfileVerificationDataCreator();

    /**
     * Parcelable creator for the ProfileVerificationData class.
     * **/
    public static final class ProfileVerificationDataCreator implements Parcelable.Creator<ProfileVerificationData> {
        /**
         * Function to create ProfileVerificationData object from parcel
         * @param parcel parcel object
         * @return ProfileVerificationData object
         */
        @Override
        public final ProfileVerificationData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            String description = parcel.readString();
            List<ProfileVerificationItem> items;
            // These reads must mirror writeToParcel step for step: title, description, the items
            // flag, size and items, then the document count and documents.
            if (parcel.readInt() == 0) {
                items = null;
            } else {
                int itemsSize = parcel.readInt();
                items = new ArrayList<>(itemsSize);

                // Reads exactly itemsSize items; each item's creator consumes its own fields from
                // the same parcel.
                for (int index = 0; index != itemsSize; ++index) {
                    items.add(ProfileVerificationItem.CREATOR.createFromParcel(parcel));
                }
            }

            // Read the size of the touristDocuments from the parcel.
            int docsSize = parcel.readInt();
            // The list is sized to the count that was written, so it does not grow while filling.
            ArrayList<UserDocs> touristDocuments = new ArrayList<>(docsSize);
            // Read each UserDocs from the parcel.
            for (int i = 0; i != docsSize; i++) {
                touristDocuments.add(UserDocs.CREATOR.createFromParcel(parcel));
            }

            // touristDocuments is always a fresh list here, even when the count is 0.
            return new ProfileVerificationData(title, description, items, touristDocuments);
        }

        /**
         * Function to create array of ProfileVerificationData objects
         * @param size size of the array
         * @return array of ProfileVerificationData objects
         */
        @Override
        public final ProfileVerificationData[] newArray(int size) {
            // The array holds size null slots.
            return new ProfileVerificationData[size];
        }
    }
}
