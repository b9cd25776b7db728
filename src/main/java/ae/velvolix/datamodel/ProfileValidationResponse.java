/*
 * Models a profile validation reply that Gson maps from the JSON keys named in each
 * @SerializedName. The outer object holds a data block. That block carries a checklist of entries,
 * an optional list of available programs, and the customer profile with its credits. Each
 * checklist entry can carry a ProfileData payload, which nests phone, balance, documents, card, a
 * document request (AlertData) and fee (TouristFeeData) details. Each model type gives value-style
 * equals, hashCode and toString over its fields. Nullable fields are compared null-safely through
 * Intrinsics.areEqual and hash as 0. AvailableVerticals, ProfileData, TouristFeeData and AlertData
 * also implement Parcelable, and in each of them the write order in writeToParcel must match the
 * read order in its Creator exactly.
 */
package ae.velvolix.datamodel;

import ae.velvolix.datamodel.nimbus.Card;
import ae.velvolix.datamodel.nimbus.PhoneNumber;
import ae.velvolix.datamodel.nimbus.ProfileDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Top-level wrapper whose equality rests on data alone; nothing inherited from BaseModel enters
 * equals or hashCode.
 */
public final class ProfileValidationResponse extends BaseModel {
    @SerializedName("data")
    @NotNull
    private ProfileValidationResponse.ProfileCLResponse data;
    public ProfileValidationResponse.ProfileCLResponse getData() { return this.data; }

    @NotNull
    public final ProfileCLResponse component1() {
        return this.data;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false without a separate check;
        // the class is final, so no subclass can break symmetry.
        if (!(other instanceof ProfileValidationResponse)) {
            return false;
        }

        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to data.equals,
        // which compares the whole ProfileCLResponse tree.
        return (Intrinsics.areEqual(this.data, ((ProfileValidationResponse) other).data));
    }

    @Override
    public int hashCode() {
        // Calls hashCode on data directly, so data must be non-null here; a reply parsed without
        // the data key throws NullPointerException at this point.
        return this.data.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // Each child's toString is nested in the result, giving output like
        // ProfileValidationResponse(data=ProfileCLResponse(checkList=[...], ...)).
        return "ProfileValidationResponse(data=" + this.data + ')';
    }

    /**
     * One checklist entry with its status, texts, tags and optional payload. It declares no
     * constructor, so its non-final fields are set reflectively during parsing and no method here
     * changes them afterwards.
     */
    public static final class ProfileCheckListResponse {
        @SerializedName("status")
        @NotNull
        private String status;
        public String getStatus() { return this.status; }
        /**
         * Primitive boolean; when the JSON has no active key, the field keeps its default of
         * false.
         */
        @SerializedName("active")
        private boolean active;
        public boolean isActive() { return this.active; }
        @SerializedName("code")
        @NotNull
        private String code;
        public String getCode() { return this.code; }
        @SerializedName("texts")
        @NotNull
        private ProfileValidationResponse.ProfileCheckListTextResponse texts;
        public ProfileValidationResponse.ProfileCheckListTextResponse getTexts() { return this.texts; }
        @SerializedName("tags")
        @NotNull
        private List<String> tags;
        public List<String> getTags() { return this.tags; }
        /**
         * Optional payload for the entry; null when the JSON has no data key, in which case
         * hashCode adds 0 for it.
         */
        @SerializedName("data")
        @Nullable
        private ProfileValidationResponse.ProfileData data;
        public ProfileValidationResponse.ProfileData getData() { return this.data; }
        @SerializedName("link")
        @Nullable
        private String link;
        public String getLink() { return this.link; }
        @SerializedName("event")
        @Nullable
        private String event;
        public String getEvent() { return this.event; }
        @SerializedName("event_token")
        @Nullable
        private String eventToken;
        public String getEventToken() { return this.eventToken; }

        @NotNull
        public final String component1() {
            return this.status;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ProfileValidationResponse.ProfileCheckListResponse)) {
                return false;
            }

            // Compares all nine fields. active is a primitive and uses ==; the rest go through
            // null-safe Intrinsics.areEqual. List equality on tags is order-sensitive, so the same
            // tags in another order make two entries unequal.
            return (Intrinsics.areEqual(this.status, ((ProfileValidationResponse.ProfileCheckListResponse) other).status))
                    && (this.active == ((ProfileValidationResponse.ProfileCheckListResponse) other).active)
                    && (Intrinsics.areEqual(this.code, ((ProfileValidationResponse.ProfileCheckListResponse) other).code))
                    && (Intrinsics.areEqual(this.texts, ((ProfileValidationResponse.ProfileCheckListResponse) other).texts))
                    && (Intrinsics.areEqual(this.tags, ((ProfileValidationResponse.ProfileCheckListResponse) other).tags))
                    && (Intrinsics.areEqual(this.data, ((ProfileValidationResponse.ProfileCheckListResponse) other).data))
                    && (Intrinsics.areEqual(this.link, ((ProfileValidationResponse.ProfileCheckListResponse) other).link))
                    && (Intrinsics.areEqual(this.event, ((ProfileValidationResponse.ProfileCheckListResponse) other).event))
                    && (Intrinsics.areEqual(this.eventToken, ((ProfileValidationResponse.ProfileCheckListResponse) other).eventToken));
        }

        @Override
        public int hashCode() {
            // status is read without a null guard, and so are code, texts and tags below; all four
            // must be non-null when this runs, while only the last four fields are null-checked.
            int result = this.status.hashCode();
            // Boolean.hashCode gives 1231 for true and 1237 for false. For example, a status hash
            // of 10 with active true gives 10*31+1231 = 1541 before code is folded in.
            result = result * 31 + Boolean.hashCode(this.active);
            result = result * 31 + this.code.hashCode();
            result = result * 31 + this.texts.hashCode();
            result = result * 31 + this.tags.hashCode();
            // A null field adds 0, so a null data and a data whose hashCode is 0 hash the same;
            // equals still tells them apart.
            result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
            result = result * 31 + (this.link == null ? 0 : this.link.hashCode());
            result = result * 31 + (this.event == null ? 0 : this.event.hashCode());

            return result * 31 + (this.eventToken == null ? 0 : this.eventToken.hashCode());
        }

        @Override
        @NotNull
        public String toString() {
            return "ProfileCheckListResponse(status=" + this.status + ", active=" + this.active + ", code=" + this.code + ", texts=" + this.texts + ", tags=" + this.tags + ", data=" + this.data + ", link=" + this.link + ", event=" + this.event + ", eventToken=" + this.eventToken + ')';
        }
    }

    /**
     * Body of the data block: the checklist, the optional program list from available_programs,
     * and the customer profile from customer_profile_data.
     */
    public static final class ProfileCLResponse {
        @SerializedName("profile_checklist")
        @NotNull
        private List<ProfileValidationResponse.ProfileCheckListResponse> checkList;
        public List<ProfileValidationResponse.ProfileCheckListResponse> getCheckList() { return this.checkList; }
        /**
         * Null means the key was absent, while an empty JSON array gives an empty list; the two
         * are not equal under equals.
         */
        @SerializedName("available_programs")
        @Nullable
        private List<ProfileValidationResponse.AvailableVerticals> availableVerticals;
        public List<ProfileValidationResponse.AvailableVerticals> getAvailableVerticals() { return this.availableVerticals; }
        @SerializedName("customer_profile_data")
        @NotNull
        private ProfileValidationResponse.CustomerProfileResponse profileData;
        public ProfileValidationResponse.CustomerProfileResponse getProfileData() { return this.profileData; }

        @NotNull
        public final List<ProfileValidationResponse.ProfileCheckListResponse> component1() {
            return this.checkList;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ProfileValidationResponse.ProfileCLResponse)) {
                return false;
            }

            // List equality is element by element, so two responses are equal only when their
            // checklist entries and programs match in the same order.
            return (Intrinsics.areEqual(this.checkList, ((ProfileValidationResponse.ProfileCLResponse) other).checkList)) && (Intrinsics.areEqual(this.availableVerticals, ((ProfileValidationResponse.ProfileCLResponse) other).availableVerticals)) && (Intrinsics.areEqual(this.profileData, ((ProfileValidationResponse.ProfileCLResponse) other).profileData));
        }

        @Override
        public int hashCode() {
            // checkList and profileData are hashed without null guards, so both must be present;
            // availableVerticals contributes 0 when null.
            int result = this.checkList.hashCode();
            result = result * 31 + (this.availableVerticals == null ? 0 : this.availableVerticals.hashCode());

            return result * 31 + this.profileData.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "ProfileCLResponse(checkList=" + this.checkList + ", availableVerticals=" + this.availableVerticals + ", profileData=" + this.profileData + ')';
        }
    }

    public static final class AvailableVerticals implements Parcelable {
        @SerializedName("title")
        @NotNull
        private final String title;
        public String getTitle() { return this.title; }
        @SerializedName("description")
        @NotNull
        private final String description;
        public String getDescription() { return this.description; }
        @SerializedName("tag")
        @NotNull
        private final String tag;
        public String getTag() { return this.tag; }
        @SerializedName("status")
        @NotNull
        private final String status;
        public String getStatus() { return this.status; }
        @SerializedName("label")
        @NotNull
        private final String label;
        public String getLabel() { return this.label; }
        @SerializedName("event")
        @Nullable
        private final String event;
        public String getEvent() { return this.event; }
        @SerializedName("event_token")
        @Nullable
        private final String eventToken;
        public String getEventToken() { return this.eventToken; }
        /**
         * This flag takes part in equals, hashCode, toString and the parcel. Flipping it after the
         * object is stored in a HashSet or used as a HashMap key changes its hash, and the entry
         * is then no longer found.
         */
        private boolean isChecked;
        public boolean isChecked() { return this.isChecked; }
        /**
         * Changes only isChecked; the other fields stay as constructed.
         */
        public void setChecked(boolean checked) { this.isChecked = checked; }

        @NotNull
        public final String component1() {
            // Returns title, the first declared property, under the componentN convention.
            return this.title;
        }

        /**
         * The five non-null strings are passed to Intrinsics.checkNotNullParameter with their own names before assignment.
         * event and eventToken are stored without that call because they may be null.
         */
        public AvailableVerticals(
                @NotNull String title,
                @NotNull String description,
                @NotNull String tag,
                @NotNull String status,
                @NotNull String label,
                @Nullable String event,
                @Nullable String eventToken,
                boolean isChecked
        ) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(label, "label");
            this.title = title;
            this.description = description;
            this.tag = tag;
            this.status = status;
            this.label = label;
            this.event = event;
            this.eventToken = eventToken;
            this.isChecked = isChecked;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ProfileValidationResponse.AvailableVerticals)) {
                return false;
            }

            // All eight fields must match, isChecked included, so two entries built from identical
            // JSON but with different isChecked values are unequal.
            return (Intrinsics.areEqual(this.title, ((ProfileValidationResponse.AvailableVerticals) other).title)) && (Intrinsics.areEqual(this.description, ((ProfileValidationResponse.AvailableVerticals) other).description)) && (Intrinsics.areEqual(this.tag, ((ProfileValidationResponse.AvailableVerticals) other).tag)) && (Intrinsics.areEqual(this.status, ((ProfileValidationResponse.AvailableVerticals) other).status)) && (Intrinsics.areEqual(this.label, ((ProfileValidationResponse.AvailableVerticals) other).label)) && (Intrinsics.areEqual(this.event, ((ProfileValidationResponse.AvailableVerticals) other).event)) && (Intrinsics.areEqual(this.eventToken, ((ProfileValidationResponse.AvailableVerticals) other).eventToken)) && (this.isChecked == ((ProfileValidationResponse.AvailableVerticals) other).isChecked);
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            result = result * 31 + this.description.hashCode();
            result = result * 31 + this.tag.hashCode();
            result = result * 31 + this.status.hashCode();
            result = result * 31 + this.label.hashCode();
            result = result * 31 + (this.event == null ? 0 : this.event.hashCode());
            result = result * 31 + (this.eventToken == null ? 0 : this.eventToken.hashCode());

            // isChecked is folded last as 1231 or 1237, so toggling it moves the result by exactly
            // 6, with true giving the lower value.
            return result * 31 + Boolean.hashCode(this.isChecked);
        }

        @Override
        @NotNull
        public String toString() {
            return "AvailableVerticals(title=" + this.title + ", description=" + this.description + ", tag=" + this.tag + ", status=" + this.status + ", label=" + this.label + ", event=" + this.event + ", eventToken=" + this.eventToken + ", isChecked=" + this.isChecked + ')';
        }

        @Override
        public final int describeContents() {
            // Returns 0 because no field is a file descriptor, so the parcel carries no special
            // objects.
            return 0;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            // Writes the seven strings, then isChecked as an int, in exactly the order
            // createFromParcel reads them back. Adding, removing or reordering a write here
            // without the same change there shifts every later read. writeString accepts null,
            // which event and eventToken may be.
            parcel.writeString(this.title);
            parcel.writeString(this.description);
            parcel.writeString(this.tag);
            parcel.writeString(this.status);
            parcel.writeString(this.label);
            parcel.writeString(this.event);
            parcel.writeString(this.eventToken);
            // The flag travels as 1 for true and 0 for false, and it is decoded with readInt() !=
            // 0.
            parcel.writeInt(this.isChecked ? 1 : 0);
        }

        public static final class AvailableVerticalsCreator implements Creator<AvailableVerticals> {
            @Override
            @NotNull
            public final ProfileValidationResponse.AvailableVerticals createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");

                // Java evaluates constructor arguments left to right, so the eight reads consume
                // the parcel in written order. If any of the first five strings comes back null,
                // the constructor's checks throw instead of building the object. Any nonzero final
                // int is read as checked.
                return new ProfileValidationResponse.AvailableVerticals(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                );
            }

            @Override
            @NotNull
            public final ProfileValidationResponse.AvailableVerticals[] newArray(int size) {
                // Returns an array of the given size filled with nulls, as Parcelable.Creator
                // requires for typed arrays.
                return new ProfileValidationResponse.AvailableVerticals[size];
            }
        }

        /**
         * Android locates the Creator through this public static field named CREATOR when it
         * unparcels an AvailableVerticals, so the name must stay exactly CREATOR.
         */
        @NotNull
        public static final Creator<AvailableVerticals> CREATOR = new AvailableVerticals.AvailableVerticalsCreator();
    }

    /**
     * Optional payload of a checklist entry. All nine fields are nullable, so the parcel form
     * records absence for each one, either with its own presence flag or through writeParcelable's
     * null handling.
     */
    public static final class ProfileData implements Parcelable {
        @SerializedName("email")
        @Nullable
        private final String email;
        public String getEmail() { return this.email; }
        /**
         * Boxed Boolean, so a missing key stays null instead of becoming false; readers must tell
         * null apart from false.
         */
        @SerializedName("is_otp_required")
        @Nullable
        private final Boolean isOtpRequired;
        public Boolean getIsOtpRequired() { return this.isOtpRequired; }
        @SerializedName("phone")
        @Nullable
        private final PhoneNumber phone;
        public PhoneNumber getPhone() { return this.phone; }
        @SerializedName("balance")
        @Nullable
        private final Balance balance;
        public Balance getBalance() { return this.balance; }
        @SerializedName("profile_documents")
        @Nullable
        private final ProfileDetail profileDetail;
        public ProfileDetail getProfileDetail() { return this.profileDetail; }
        @SerializedName("card")
        @Nullable
        private final Card card;
        public Card getCard() { return this.card; }
        @SerializedName("document_request")
        @Nullable
        private final AlertData alertData;
        public AlertData getAlertData() { return this.alertData; }
        @SerializedName("fee")
        @Nullable
        private final TouristFeeData fee;
        public TouristFeeData getFee() { return this.fee; }
        @SerializedName("migrate")
        @Nullable
        private final Boolean migrate;
        public Boolean getMigrate() { return this.migrate; }

        @Nullable
        public final String component1() {
            // Returns email, the first declared property, which may be null.
            return this.email;
        }

        /**
         * Accepts null for every argument and runs no checks, unlike the constructors of the other
         * Parcelable types in this class.
         */
        public ProfileData(
                @Nullable String email,
                @Nullable Boolean isOtpRequired,
                @Nullable PhoneNumber phone,
                @Nullable Balance balance,
                @Nullable ProfileDetail profileDetail,
                @Nullable Card card,
                @Nullable AlertData alertData,
                @Nullable TouristFeeData fee,
                @Nullable Boolean migrate
        ) {
            this.email = email;
            this.isOtpRequired = isOtpRequired;
            this.phone = phone;
            this.balance = balance;
            this.profileDetail = profileDetail;
            this.card = card;
            this.alertData = alertData;
            this.fee = fee;
            this.migrate = migrate;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ProfileValidationResponse.ProfileData)) {
                return false;
            }

            return (Intrinsics.areEqual(this.email, ((ProfileValidationResponse.ProfileData) other).email)) &&
                    (Intrinsics.areEqual(this.isOtpRequired, ((ProfileValidationResponse.ProfileData) other).isOtpRequired)) && (Intrinsics.areEqual(this.phone, ((ProfileValidationResponse.ProfileData) other).phone)) && (Intrinsics.areEqual(this.balance, ((ProfileValidationResponse.ProfileData) other).balance)) && (Intrinsics.areEqual(this.profileDetail, ((ProfileValidationResponse.ProfileData) other).profileDetail)) && (Intrinsics.areEqual(this.card, ((ProfileValidationResponse.ProfileData) other).card)) && (Intrinsics.areEqual(this.alertData, ((ProfileValidationResponse.ProfileData) other).alertData)) && (Intrinsics.areEqual(this.fee, ((ProfileValidationResponse.ProfileData) other).fee)) && (Intrinsics.areEqual(this.migrate, ((ProfileValidationResponse.ProfileData) other).migrate));
        }

        @Override
        public int hashCode() {
            // Starts from 0 for a null email, so an instance with every field null hashes to 0,
            // since 0*31+0 stays 0 at each step.
            int result = (this.email == null ? 0 : this.email.hashCode());
            result = result * 31 + (this.isOtpRequired == null ? 0 : this.isOtpRequired.hashCode());
            result = result * 31 + (this.phone == null ? 0 : this.phone.hashCode());
            result = result * 31 + (this.balance == null ? 0 : this.balance.hashCode());
            result = result * 31 + (this.profileDetail == null ? 0 : this.profileDetail.hashCode());
            result = result * 31 + (this.card == null ? 0 : this.card.hashCode());
            result = result * 31 + (this.alertData == null ? 0 : this.alertData.hashCode());
            result = result * 31 + (this.fee == null ? 0 : this.fee.hashCode());

            return result * 31 + (this.migrate == null ? 0 : this.migrate.hashCode());
        }

        @Override
        @NotNull
        public String toString() {
            return "ProfileData(email=" + this.email + ", isOtpRequired=" + this.isOtpRequired + ", phone=" + this.phone + ", balance=" + this.balance + ", profileDetail=" + this.profileDetail + ", card=" + this.card + ", alertData=" + this.alertData + ", fee=" + this.fee + ", migrate=" + this.migrate + ')';
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            parcel.writeString(this.email);
            // Nullable values use a presence flag: a lone 0 means null, and a 1 is followed by the
            // value. For isOtpRequired that takes two ints, so false is written as 1, 0 and null
            // as just 0.
            if (this.isOtpRequired == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.isOtpRequired ? 1 : 0);
            }

            if (this.phone == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                // phone writes its content directly after the flag, with no class name, so the
                // reader must use PhoneNumber.CREATOR for it rather than readParcelable.
                this.phone.writeToParcel(parcel, flags);
            }

            // writeParcelable records the object's class along with its content and handles null
            // itself, so balance gets no separate presence flag; the reader matches it with
            // readParcelable.
            parcel.writeParcelable(this.balance, flags);
            if (this.profileDetail == null) parcel.writeInt(0);
            else {
                parcel.writeInt(1);
                this.profileDetail.writeToParcel(parcel, flags);
            }

            // card, like balance, relies on writeParcelable's own null handling, so a null card
            // adds no extra flag here.
            parcel.writeParcelable(this.card, flags);
            if (this.alertData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                // alertData and fee both follow a flag and write through their own writeToParcel,
                // so ProfileDataCreator reads them with AlertData.CREATOR and
                // TouristFeeData.CREATOR.
                this.alertData.writeToParcel(parcel, flags);
            }

            if (this.fee == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.fee.writeToParcel(parcel, flags);
            }

            // migrate mirrors isOtpRequired: a flag, then 1 or 0. It forms the last one or two
            // ints of this object's parcel data.
            if (this.migrate == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.migrate ? 1 : 0);
            }
        }

        public static final class ProfileDataCreator implements Creator<ProfileData> {
            @Override
            @NotNull
            public final ProfileValidationResponse.ProfileData createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");

                // Reads in the exact write order: email, isOtpRequired, phone, balance,
                // profileDetail, card, alertData, fee, migrate. Each ternary reads its presence
                // flag before its branch reads the value, and left-to-right argument evaluation
                // keeps the sequence intact. The two readParcelable calls use ProfileData's class
                // loader to load the class recorded in the parcel.
                return new ProfileValidationResponse.ProfileData(parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() == 0 ? null : PhoneNumber.CREATOR.createFromParcel(parcel), parcel.readParcelable(ProfileValidationResponse.ProfileData.class.getClassLoader()), parcel.readInt() == 0 ? null : ProfileDetail.CREATOR.createFromParcel(parcel), parcel.readParcelable(ProfileValidationResponse.ProfileData.class.getClassLoader()), parcel.readInt() == 0 ? null : ProfileValidationResponse.AlertData.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : ProfileValidationResponse.TouristFeeData.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            }

            @Override
            @NotNull
            public final ProfileValidationResponse.ProfileData[] newArray(int size) {
                // Returns a null-filled array of the requested size.
                return new ProfileValidationResponse.ProfileData[size];
            }
        }

        @NotNull
        public static final Creator<ProfileData> CREATOR = new ProfileData.ProfileDataCreator();
    }

    /**
     * Display texts for one checklist entry, set only by reflective parsing, since the class has
     * no constructor or setters.
     */
    public static final class ProfileCheckListTextResponse {
        @SerializedName("title")
        @NotNull
        private String title;
        public String getTitle() { return this.title; }
        @SerializedName("description")
        @NotNull
        private String description;
        public String getDescription() { return this.description; }
        @SerializedName("label")
        @NotNull
        private String label;
        public String getLabel() { return this.label; }

        @NotNull
        public final String component1() {
            return this.title;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ProfileValidationResponse.ProfileCheckListTextResponse)) {
                return false;
            }

            return (Intrinsics.areEqual(this.title, ((ProfileValidationResponse.ProfileCheckListTextResponse) other).title)) && (Intrinsics.areEqual(this.description, ((ProfileValidationResponse.ProfileCheckListTextResponse) other).description)) && (Intrinsics.areEqual(this.label, ((ProfileValidationResponse.ProfileCheckListTextResponse) other).label));
        }

        @Override
        public int hashCode() {
            // Writes the 31-multiplier fold in one expression. For example, title, description and
            // label hashes of 1, 2 and 3 give (1*31+2)*31+3 = 1026.
            return (this.title.hashCode() * 31 + this.description.hashCode()) * 31 + this.label.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "ProfileCheckListTextResponse(title=" + this.title + ", description=" + this.description + ", label=" + this.label + ')';
        }
    }

    /**
     * Customer profile from customer_profile_data. Names and image URL may be null, while email
     * and credits are dereferenced in hashCode and so must be present.
     */
    public static final class CustomerProfileResponse {
        @SerializedName("first_name")
        @Nullable
        private String firstName;
        public String getFirstName() { return this.firstName; }
        @SerializedName("last_name")
        @Nullable
        private String lastName;
        public String getLastName() { return this.lastName; }
        @SerializedName("email_address")
        @NotNull
        private String email;
        public String getEmail() { return this.email; }
        @SerializedName("profile_image_url")
        @Nullable
        private String imageUrl;
        public String getImageUrl() { return this.imageUrl; }
        /**
         * Holds the currency and amount pair. The amount stays a string exactly as received, so no
         * numeric parsing or rounding happens in this class.
         */
        @SerializedName("credits")
        @NotNull
        private ProfileValidationResponse.CustomerProfileResponse.CreditsResponse credits;
        public ProfileValidationResponse.CustomerProfileResponse.CreditsResponse getCredits() { return this.credits; }

        @Nullable
        public final String component1() {
            return this.firstName;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ProfileValidationResponse.CustomerProfileResponse)) {
                return false;
            }

            return (Intrinsics.areEqual(this.firstName, ((ProfileValidationResponse.CustomerProfileResponse) other).firstName)) &&
                    (Intrinsics.areEqual(this.lastName, ((ProfileValidationResponse.CustomerProfileResponse) other).lastName)) &&
                    (Intrinsics.areEqual(this.email, ((ProfileValidationResponse.CustomerProfileResponse) other).email)) &&
                    (Intrinsics.areEqual(this.imageUrl, ((ProfileValidationResponse.CustomerProfileResponse) other).imageUrl)) &&
                    (Intrinsics.areEqual(this.credits, ((ProfileValidationResponse.CustomerProfileResponse) other).credits));
        }

        @Override
        public int hashCode() {
            // With firstName and lastName null, the result is 0 before email, so it becomes
            // email.hashCode(), then 31 times that for a null imageUrl, and finally 961*email hash
            // + credits hash.
            int result = (this.firstName == null ? 0 : this.firstName.hashCode());
            result = result * 31 + (this.lastName == null ? 0 : this.lastName.hashCode());
            result = result * 31 + this.email.hashCode();
            result = result * 31 + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());

            return result * 31 + this.credits.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "CustomerProfileResponse(firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", imageUrl=" + this.imageUrl + ", credits=" + this.credits + ')';
        }

        /**
         * Currency and amount pair, both strings. Equality is textual, so amounts such as 10 and
         * 10.00 are not equal.
         */
        public static final class CreditsResponse {
            @SerializedName("currency")
            @NotNull
            private String currency;
            public String getCurrency() { return this.currency; }
            @SerializedName("amount")
            @NotNull
            private String amount;
            public String getAmount() { return this.amount; }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }

                if (!(other instanceof ProfileValidationResponse.CustomerProfileResponse.CreditsResponse)) {
                    return false;
                }

                return (Intrinsics.areEqual(this.currency, ((ProfileValidationResponse.CustomerProfileResponse.CreditsResponse) other).currency)) &&
                        (Intrinsics.areEqual(this.amount, ((ProfileValidationResponse.CustomerProfileResponse.CreditsResponse) other).amount));
            }

            @NotNull
            public final String component1() {
                return this.currency;
            }

            @Override
            public int hashCode() {
                // For example, a currency hash of 65 and an amount hash of 49 give 65*31+49 =
                // 2064.
                return this.currency.hashCode() * 31 + this.amount.hashCode();
            }

            @Override
            @NotNull
            public String toString() {
                return "CreditsResponse(currency=" + this.currency + ", amount=" + this.amount + ')';
            }
        }
    }

    /**
     * Fee details with four required strings and a float amount, carried through JSON and parcels;
     * the constructor rejects null for any of the strings.
     */
    public static final class TouristFeeData implements Parcelable {
        @SerializedName("title")
        @NotNull
        private final String title;
        @SerializedName("description")
        @NotNull
        private final String description;
        @SerializedName("currency")
        @NotNull
        private final String currency;
        @SerializedName("fee_type")
        @NotNull
        private final String feeType;
        /**
         * Primitive float; a missing JSON key leaves it at 0.0.
         */
        @SerializedName("amount")
        private final float amount;

        @NotNull
        public final String component1() {
            return this.title;
        }

        public TouristFeeData(
                @NotNull String title,
                @NotNull String description,
                @NotNull String currency,
                @NotNull String feeType,
                float amount
        ) {

            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(currency, "currency");
            Intrinsics.checkNotNullParameter(feeType, "feeType");
            this.title = title;
            this.description = description;
            this.currency = currency;
            this.feeType = feeType;
            this.amount = amount;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        @NotNull
        public final String getDescription() {
            return this.description;
        }

        @NotNull
        public final String getCurrency() {
            return this.currency;
        }

        public final float getAmount() {
            return this.amount;
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            result = result * 31 + this.description.hashCode();
            result = result * 31 + this.currency.hashCode();
            result = result * 31 + this.feeType.hashCode();

            // Float.floatToIntBits agrees with the Float.compare test in equals: NaN values hash
            // alike and compare equal, while 0.0 and -0.0 differ in both.
            return result * 31 + Float.floatToIntBits(this.amount);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ProfileValidationResponse.TouristFeeData)) {
                return false;
            }

            return (Intrinsics.areEqual(this.title, ((ProfileValidationResponse.TouristFeeData) other).title)) && (Intrinsics.areEqual(this.description, ((ProfileValidationResponse.TouristFeeData) other).description)) && (Intrinsics.areEqual(this.currency, ((ProfileValidationResponse.TouristFeeData) other).currency)) && (Intrinsics.areEqual(this.feeType, ((ProfileValidationResponse.TouristFeeData) other).feeType)) && (Float.compare(this.amount, ((ProfileValidationResponse.TouristFeeData) other).amount) == 0);
        }

        @Override
        @NotNull
        public String toString() {
            return "TouristFeeData(title=" + this.title + ", description=" + this.description + ", currency=" + this.currency + ", feeType=" + this.feeType + ", amount=" + this.amount + ')';
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            // Writes the four strings, then the float, in the order TouristFeeDataCreator reads
            // them back. Inside a ProfileData parcel, these values follow the fee presence flag.
            parcel.writeString(this.title);
            parcel.writeString(this.description);
            parcel.writeString(this.currency);
            parcel.writeString(this.feeType);
            parcel.writeFloat(this.amount);
        }

        public static final class TouristFeeDataCreator implements Creator<TouristFeeData> {
            @Override
            @NotNull
            public final ProfileValidationResponse.TouristFeeData createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");

                // A null among the four strings makes the constructor's checks throw, so only a
                // fee whose strings were all written non-null can be rebuilt from a parcel.
                return new ProfileValidationResponse.TouristFeeData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readFloat());
            }

            @Override
            @NotNull
            public final ProfileValidationResponse.TouristFeeData[] newArray(int size) {
                return new ProfileValidationResponse.TouristFeeData[size];
            }
        }

        @NotNull
        public static final Creator<TouristFeeData> CREATOR = new ProfileValidationResponse.TouristFeeData.TouristFeeDataCreator();
    }

    /**
     * Document request alert: a required title and description plus the optional
     * uaePassDescription and requestId, all strings.
     */
    public static final class AlertData implements Parcelable {
        @SerializedName("alert_title")
        @NotNull
        private final String title;
        public String getTitle() { return this.title; }
        @SerializedName("alert_description")
        @NotNull
        private final String description;
        public String getDescription() { return this.description; }
        @SerializedName("continue_with_uaepass_description")
        @Nullable
        private final String uaePassDescription;
        public String getUaePassDescription() { return this.uaePassDescription; }
        @SerializedName("request_id")
        @Nullable
        private final String requestId;
        public String getRequestId() { return this.requestId; }

        @NotNull
        public final String component1() {
            return this.title;
        }

        public AlertData(
                @NotNull String title,
                @NotNull String description,
                @Nullable String uaePassDescription,
                @Nullable String requestId
        ) {
            // Only the two required strings are checked; the nullable ones are stored as given.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");

            this.title = title;
            this.description = description;
            this.uaePassDescription = uaePassDescription;
            this.requestId = requestId;
        }

        @Override
        public int hashCode() {
            // The nullable fields add 0 when absent. For example, title and description hashes of
            // 1 and 2 with both optionals null give ((1*31+2)*31+0)*31+0 = 31713.
            return ((this.title.hashCode() * 31 + this.description.hashCode()) * 31 +
                    (this.uaePassDescription == null ? 0 : this.uaePassDescription.hashCode())) * 31 +
                    (this.requestId == null ? 0 : this.requestId.hashCode());
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ProfileValidationResponse.AlertData)) {
                return false;
            }

            return (Intrinsics.areEqual(this.title, ((ProfileValidationResponse.AlertData) other).title)) && (Intrinsics.areEqual(this.description, ((ProfileValidationResponse.AlertData) other).description)) && (Intrinsics.areEqual(this.uaePassDescription, ((ProfileValidationResponse.AlertData) other).uaePassDescription)) && (Intrinsics.areEqual(this.requestId, ((ProfileValidationResponse.AlertData) other).requestId));
        }

        @Override
        @NotNull
        public String toString() {
            return "AlertData(title=" + this.title + ", description=" + this.description + ", uaePassDescription=" + this.uaePassDescription + ", requestId=" + this.requestId + ')';
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            // Writes in field order. AlertDataCreator reads the four strings back in the same
            // order, and writeString accepts the null optionals.
            parcel.writeString(this.title);
            parcel.writeString(this.description);
            parcel.writeString(this.uaePassDescription);
            parcel.writeString(this.requestId);
        }

        public static final class AlertDataCreator implements Creator<AlertData> {
            @Override
            @NotNull
            public final ProfileValidationResponse.AlertData createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Arguments are read left to right in write order; a null title or description
                // from the parcel makes the constructor throw.
                return new ProfileValidationResponse.AlertData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            @NotNull
            public final ProfileValidationResponse.AlertData[] newArray(int size) {
                return new ProfileValidationResponse.AlertData[size];
            }
        }

        @NotNull
        public static final Creator<ProfileValidationResponse.AlertData> CREATOR = new ProfileValidationResponse.AlertData.AlertDataCreator();
    }
}
