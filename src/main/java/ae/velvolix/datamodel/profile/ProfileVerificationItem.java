package ae.velvolix.datamodel.profile;

import ae.velvolix.datamodel.nimbus.ProfileDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * View Data Object for verification items
 * **/
public final class ProfileVerificationItem implements Parcelable {
    /**
     * id of verification item
     */
    @NotNull
    private final String id;
    /**
     * view type of verification item
     */
    @SerializedName("view_type")
    @NotNull
    private final String viewType;
    /**
     * state of verification item
     */
    @NotNull
    private final String state;
    /**
     * title of verification item
     */
    @NotNull
    private final String title;
    /**
     * text for button
     */
    @NotNull
    private final String cta;
    /**
     * error message if any
     */
    @SerializedName("error_message")
    @Nullable
    private final String errorMessage;
    /**
     * warning message if any
     */
    @SerializedName("warning_message")
    @Nullable
    private final String warningMessage;
    /**
     * description list
     */
    @Nullable
    private final List<String> description;
    /**
     * identity documents data
     */
    @SerializedName("identity_documents")
    @Nullable
    private final ProfileDetail userSumSubData;

    /**
     * Filled from the "national_id" key. It may be null, and a null value is parcelled as a single
     * 0 flag.
     */
    @SerializedName("national_id")
    @Nullable
    private final ProfileDetail userSumSubDataNID;

    /**
     * Filled from the "driver_license" key. It may be null, and a null value is parcelled as a
     * single 0 flag.
     */
    @SerializedName("driver_license")
    @Nullable
    private final ProfileDetail userSumSubDataDR;

    /**
     * Filled from the "passport" key. It may be null, and a null value is parcelled as a single 0
     * flag.
     */
    @SerializedName("passport")
    @Nullable
    private final ProfileDetail userSumSubDataPassport;


    ////////////////////////////////////////////////////////////////////////////
    // Getter methods
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Function to get cta of verification item
     * @return cta data
     */
    @NotNull
    public final String getCta() {
        return this.cta;
    }
    /**
     * Function to get description list
     * @return description list
     */
    @Nullable
    public final List<String> getDescription() {
        return this.description;
    }
    /**
     * Function to get error message
     * @return error message
     */
    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }
    /**
     * Function to get id of verification item
     * @return Verification item id
     */
    @NotNull
    public final String getId() {
        return this.id;
    }
    /**
     * Function to verification item state
     * @return Verification item state
     */
    @NotNull
    public final String getState() {
        return this.state;
    }
    /**
     * Function to get verification item title
     * @return Verification item title
     */
    @NotNull
    public final String getTitle() {
        return this.title;
    }
    /**
     * Function to verification item userSumSubData
     * @return Verification item userSumSubData
     */
    @Nullable
    public final ProfileDetail getUserSumSubData() {
        return this.userSumSubData;
    }

    /**
     * Returns the value read from "driver_license"; it may be null.
     */
    @Nullable
    public final ProfileDetail getUserSumSubDataDR() {
        return this.userSumSubDataDR;
    }

    /**
     * Returns the value read from "national_id"; it may be null.
     */
    @Nullable
    public final ProfileDetail getUserSumSubDataNID() {
        return this.userSumSubDataNID;
    }

    /**
     * Returns the value read from "passport"; it may be null.
     */
    @Nullable
    public final ProfileDetail getUserSumSubDataPassport() {
        return this.userSumSubDataPassport;
    }

    /**
     * Function to get verification item viewType
     * @return Verification item viewType
     */
    @NotNull
    public final String getViewType() {
        return this.viewType;
    }
    /**
     * Function to get warningMessage
     * @return warningMessage of verification item
     */
    @Nullable
    public final String getWarningMessage() {
        return this.warningMessage;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Other methods
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Constructor for class
     * @param id id of verification item
     * @param viewType verification view type
     * @param state state of verification item
     * @param title title of verification item
     * @param cta text for button
     * @param errorMessage error message if any
     * @param description description list
     * @param userSumSubData identity documents data
     */
    public ProfileVerificationItem(
            @NotNull String id,
            @NotNull String viewType,
            @NotNull String state,
            @NotNull String title,
            @NotNull String cta,
            @Nullable String errorMessage,
            @Nullable String warningMessage,
            @Nullable List<String> description,
            @Nullable ProfileDetail userSumSubData,
            @Nullable ProfileDetail userSumSubDataNID,
            @Nullable ProfileDetail userSumSubDataDR,
            @Nullable ProfileDetail userSumSubDataPassport
    ) {
        // Only the five @NotNull strings are checked. The two messages, description and the four
        // ProfileDetail values may be null and are stored as given.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cta, "cta");
        this.id = id;
        this.viewType = viewType;
        this.state = state;
        this.title = title;
        this.cta = cta;
        this.errorMessage = errorMessage;
        this.warningMessage = warningMessage;
        this.description = description;
        this.userSumSubData = userSumSubData;
        this.userSumSubDataNID = userSumSubDataNID;
        this.userSumSubDataDR = userSumSubDataDR;
        this.userSumSubDataPassport = userSumSubDataPassport;
    }
    /**
     * Function to get id of object
     * @return id of object
     */
    @NotNull
    public final String component1() {
        // Returns the same value as getId(); it follows the componentN naming so callers can read
        // the first field by position.
        return this.id;
    }
    /**
     * Function to describe the contents of the parcelable
     * @return bitmask of special object types, always 0
     */
    @Override
    public final int describeContents() {
        // 0 means no file descriptors or other special objects are written by writeToParcel.
        return 0;
    }
    @Override
    @NotNull
    public String toString() {
        // All twelve fields are printed; null values appear as "null".
        return "ProfileVerificationItem(id=" + this.id + ", viewType=" + this.viewType + ", state=" + this.state + ", title=" + this.title + ", cta=" + this.cta + ", errorMessage=" + this.errorMessage + ", warningMessage=" + this.warningMessage + ", description=" + this.description + ", userSumSubData=" + this.userSumSubData + ", userSumSubDataNID=" + this.userSumSubDataNID + ", userSumSubDataDR=" + this.userSumSubDataDR + ", userSumSubDataPassport=" + this.userSumSubDataPassport + ')';
    }

    /**
     * Function to get hash code of object
     * @return hash code of object
     */
    @Override
    public int hashCode() {
        // Folds all twelve fields in declaration order as result * 31 + next hash. Each nullable
        // field adds 0 when null. The field list must match equals so that equal items hash alike.
        int result = this.id.hashCode();
        result = result  * 31 + this.viewType.hashCode();
        result = result  * 31 + this.state.hashCode();
        result = result  * 31 + this.title.hashCode();
        result = result  * 31 + this.cta.hashCode();
        result = result  * 31 + (this.errorMessage == null ? 0 : this.errorMessage.hashCode());
        result = result  * 31 + (this.warningMessage == null ? 0 : this.warningMessage.hashCode());
        result = result  * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result  * 31 + (this.userSumSubData == null ? 0 : this.userSumSubData.hashCode());
        result = result  * 31 + (this.userSumSubDataNID == null ? 0 : this.userSumSubDataNID.hashCode());
        result = result  * 31 + (this.userSumSubDataDR == null ? 0 : this.userSumSubDataDR.hashCode());
        result = result  * 31 + (this.userSumSubDataPassport == null ? 0 : this.userSumSubDataPassport.hashCode());
        return result;
    }
    /**
     * Function to check equality of object
     * @param other other object
     * @return true if equal, false otherwise
     */
    @Override
    public boolean equals(@Nullable Object other) {
        // Items are equal only when all twelve fields match, with null equal only to null. The
        // four ProfileDetail values are compared through their own equality.
        if (this == other) {
            return true;
        } else if (!(other instanceof ProfileVerificationItem)) {
            return false;
        } else {
            ProfileVerificationItem item = (ProfileVerificationItem) other;
            if (!Intrinsics.areEqual(this.id, item.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.viewType, item.viewType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.state, item.state)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, item.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cta, item.cta)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorMessage, item.errorMessage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.warningMessage, item.warningMessage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, item.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userSumSubData, item.userSumSubData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userSumSubDataNID, item.userSumSubDataNID)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userSumSubDataDR, item.userSumSubDataDR)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userSumSubDataPassport, item.userSumSubDataPassport)) {
                return false;
            } else {
                return true;
            }
        }
    }
    ////////////////////////////////////////////////////////////////////////////
    // Parcelable
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Field order here is the parcel layout. createFromParcel reads in the same order, so any
        // change must be made in both places at the same position.
        dest.writeString(this.id);
        dest.writeString(this.viewType);
        dest.writeString(this.state);
        dest.writeString(this.title);
        dest.writeString(this.cta);
        dest.writeString(this.errorMessage);
        dest.writeString(this.warningMessage);
        // writeStringList carries a null list, and createStringArrayList gives null back for it,
        // so description needs no separate flag.
        dest.writeStringList(this.description);
        // Each ProfileDetail is written as a flag (0 for null, 1 for present), and a present value
        // is followed by its own fields. The four blocks keep the order identifications, NID, DR,
        // passport, which the reader relies on.
        ProfileDetail userSumSubData = this.userSumSubData;
        if (userSumSubData == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            userSumSubData.writeToParcel(dest, flags);
        }
        ProfileDetail userSumSubDataNID = this.userSumSubDataNID;
        if (userSumSubDataNID == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            userSumSubDataNID.writeToParcel(dest, flags);
        }
        ProfileDetail userSumSubDataDR = this.userSumSubDataDR;
        if (userSumSubDataDR == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            userSumSubDataDR.writeToParcel(dest, flags);
        }
        ProfileDetail userSumSubDataPassport = this.userSumSubDataPassport;
        if (userSumSubDataPassport == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            userSumSubDataPassport.writeToParcel(dest, flags);
        }
    }

    /**
     * The name CREATOR is what the Parcelable machinery looks up.
     */
    @NotNull
    public static final Parcelable.Creator<ProfileVerificationItem> CREATOR = new ProfileVerificationItemCreator();
    /**
     * Creator class for ProfileVerificationItem
     */
    public static final class ProfileVerificationItemCreator implements Parcelable.Creator<ProfileVerificationItem> {
        /**
         * Function to create object
         * @param parcel object
         * @return newly created object
         * **/
        @Override
        public final ProfileVerificationItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so each readInt flag is read just before the
            // ProfileDetail it guards. Reordering these arguments would misalign every later read.
            return new ProfileVerificationItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt() == 0 ? null : ProfileDetail.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : ProfileDetail.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : ProfileDetail.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : ProfileDetail.CREATOR.createFromParcel(parcel)
            );
        }
        /**
         * Function to create array of objects
         * @param size size of array
         * @return array of objects
         * **/
        @Override
        public final ProfileVerificationItem[] newArray(int size) {
            // The array holds size null slots.
            return new ProfileVerificationItem[size];
        }
    }
}
