/*
 * An immutable profile record (only profileType is not final) that Gson fills from JSON and that
 * travels between Android components as a Parcelable. tourist, resident and question are required
 * non-null strings, checked in the constructor. The docs model, flow, type, profile type and
 * provider may be null. ProfileDetailCreator.createFromParcel must read in exactly the order
 * writeToParcel writes, using a 0/1 int flag to mark each nullable nested Parcelable. equals,
 * hashCode and toString all cover the same nine fields.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDetail implements Parcelable {

    /**
     * Android finds this creator by the field name CREATOR to rebuild instances from a parcel.
     */
    @NotNull
    public static final Parcelable.Creator<ProfileDetail> CREATOR = new ProfileDetailCreator();

    @SerializedName("profile_type")
    @Nullable
    private String profileType;

    @SerializedName("required_docs")
    @Nullable
    private final UserDocsUiModel docsModel;
    public UserDocsUiModel getDocsModel() { return this.docsModel; }

    @SerializedName("type")
    @Nullable
    private final String type;

    @NotNull
    private final String tourist;
    public String getTourist() { return this.tourist; }

    @NotNull
    private final String resident;
    public String getResident() { return this.resident; }

    /**
     * In a parcel this is stored as int 1 or 0, not as a boolean.
     */
    @SerializedName("proceed_to_documents_update")
    private final boolean canProceedDocsUpdate;
    public boolean isCanProceedDocsUpdate() { return this.canProceedDocsUpdate; }

    @NotNull
    private final String question;
    public String getQuestion() { return this.question; }

    @Nullable
    private final Flow flows;


    @Nullable
    private final String provider;


    @Nullable
    public final Flow getFlows() {
        return this.flows;
    }


    @Nullable
    public final String getProfileType() {
        return this.profileType;
    }

    @Nullable
    public final String getProvider() {
        return this.provider;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    /**
     * Throws if tourist, resident or question is null; the other six arguments are stored as
     * given, null included.
     */
    public ProfileDetail( @NotNull String tourist,  @NotNull String resident, boolean canProceedDocsUpdate,  @NotNull String question, @Nullable String profileType, @Nullable UserDocsUiModel docsModel, @Nullable String type, @Nullable Flow flows, @Nullable String provider) {
        Intrinsics.checkNotNullParameter(tourist, "tourist");
        Intrinsics.checkNotNullParameter(resident, "resident");
        Intrinsics.checkNotNullParameter(question, "question");
        this.tourist = tourist;
        this.resident = resident;
        this.canProceedDocsUpdate = canProceedDocsUpdate;
        this.question = question;
        this.profileType = profileType;
        this.docsModel = docsModel;
        this.type = type;
        this.flows = flows;
        this.provider = provider;
    }

    /**
     * Returns tourist, the same value as getTourist, in the Kotlin componentN form used for
     * destructuring.
     */
    @NotNull
    public final String component1() {
        return this.tourist;
    }

    public static final class ProfileDetailCreator implements Parcelable.Creator<ProfileDetail> {
        @Override
        public final ProfileDetail createFromParcel( Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The arguments are evaluated left to right, so the reads follow writeToParcel's
            // order: three strings and a flag int, then the question and profile type, a presence
            // flag and docs model, the type, a presence flag and flow, and the provider. A zero
            // flag yields null without reading the nested object.
            return new ProfileDetail(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : UserDocsUiModel.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0 ? Flow.CREATOR.createFromParcel(parcel) : null, parcel.readString());
        }

        @Override
        public final ProfileDetail[] newArray(int size) {
            return new ProfileDetail[size];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileDetail)) {
            return false;
        }
        ProfileDetail profileDetail = (ProfileDetail) other;
        if (!Intrinsics.areEqual(this.tourist, profileDetail.tourist)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resident, profileDetail.resident)) {
            return false;
        }
        if (this.canProceedDocsUpdate != profileDetail.canProceedDocsUpdate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, profileDetail.question)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileType, profileDetail.profileType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.docsModel, profileDetail.docsModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, profileDetail.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flows, profileDetail.flows)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provider, profileDetail.provider)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the same nine fields that equals uses, so equal
        // objects hash equally. Boolean.hashCode gives 1231 for true and 1237 for false, and each
        // null field adds 0.
        int hashCode = ((((((this.tourist.hashCode() * 31) + this.resident.hashCode()) * 31) + Boolean.hashCode(this.canProceedDocsUpdate)) * 31) + this.question.hashCode()) * 31;
        String profileType = this.profileType;
        int hashCode2 = (((hashCode + (profileType == null ? 0 : profileType.hashCode())) * 31) + (docsModel == null ? 0 : docsModel.hashCode())) * 31;
        String type = this.type;
        int hashCode3 = (((hashCode2 + (type == null ? 0 : type.hashCode())) * 31) + (flows == null ? 0 : flows.hashCode())) * 31;
        String provider = this.provider;
        return hashCode3 + (provider != null ? provider.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints all nine fields, with nested objects rendered through their own toString.
        return "ProfileDetail(tourist=" + this.tourist + ", resident=" + this.resident + ", canProceedDocsUpdate=" + this.canProceedDocsUpdate + ", question=" + this.question + ", profileType=" + this.profileType + ", docsModel=" + this.docsModel + ", type=" + this.type + ", flows=" + this.flows + ", provider=" + this.provider + ')';
    }

    @Override
    public final void writeToParcel( Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.tourist);
        parcel.writeString(this.resident);
        // Encoded as 1/0; the reader treats any non-zero value as true.
        parcel.writeInt(this.canProceedDocsUpdate ? 1 : 0);
        parcel.writeString(this.question);
        parcel.writeString(this.profileType);
        // Each nullable parcelable is preceded by a presence flag (0 = null, 1 = present)
        if (this.docsModel == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.docsModel.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.type);
        // The flag written here is what createFromParcel checks before calling Flow.CREATOR, so
        // the flag and the nested write must stay together.
        Flow flow = this.flows;
        if (flow == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            flow.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.provider);
    }
}
