/*
 * Carries the data for a reservation's feedback sheet: its texts, the reservation id and time
 * range, remarks, and optional vehicle details such as plate, fuel and colour. Gson fills it from
 * the JSON keys named on each field. The class has no setters, so its values are fixed once built,
 * though the six nullable fields are not final. CREATOR and writeToParcel move all seventeen
 * fields through a Parcel in declaration order, with fuel carried behind a presence flag. equals
 * and hashCode compare every field by value.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FeedBackDetail implements Parcelable {

    @NotNull
    public static final Creator<FeedBackDetail> CREATOR = new Creator<>() {
        @Override
        public FeedBackDetail createFromParcel(Parcel parcel) {
            // A null parcel makes this throw before anything is read.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the exact order writeToParcel writes: ten strings, the remarks list, three
            // strings, the fuel flag and value, then the two colour strings. Java evaluates
            // arguments left to right, and that is what keeps this order. For fuel, a leading 0
            // means null and no value follows; any other flag is followed by the int, so a written
            // 1 then 75 gives Integer 75.
            return new FeedBackDetail(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString());
        }

        @Override
        public FeedBackDetail[] newArray(int size) {
            return new FeedBackDetail[size];
        }
    };
    @SerializedName("title")
    @NotNull
    private final String title;
    @SerializedName("description")
    @NotNull
    private final String description;
    @SerializedName("input_label")
    @NotNull
    private final String inputLabel;
    @SerializedName("input_placeholder")
    @NotNull
    private final String inputPlaceHolder;
    @SerializedName("image_url")
    @NotNull
    private final String imageUrl;
    @SerializedName("cta")
    @NotNull
    private final String cta;
    @SerializedName("reservation_id")
    @NotNull
    private final String reservationId;
    @SerializedName("start_at")
    @NotNull
    private final String startAt;
    @SerializedName("end_at")
    @NotNull
    private final String endAt;
    @SerializedName("name")
    @NotNull
    private final String name;
    /**
     * remarks is stored as passed, not copied. A caller that later changes that list also changes
     * this detail, its equality and its hash.
     */
    @SerializedName("remarks")
    @NotNull
    private final List<String> remarks;
    /**
     * The nullable fields below may be absent from the JSON, in which case they stay null and
     * their getters return null.
     */
    @SerializedName("plate_number")
    @Nullable
    private String plateNumber;
    @SerializedName("likely_label")
    @Nullable
    private String likelyLabel;
    @SerializedName("not_likely_label")
    @Nullable
    private String notLikelyLabel;
    /**
     * fuel is a boxed Integer so an absent value stays null rather than 0; the parcel code keeps
     * that difference with a flag.
     */
    @SerializedName("fuel")
    @Nullable
    private Integer fuel;
    @SerializedName("color_name")
    @Nullable
    private String colorName;
    @SerializedName("color_hex")
    @Nullable
    private String colorHex;

    public FeedBackDetail(@NotNull String title, @NotNull String description, @NotNull String inputLabel, @NotNull String inputPlaceHolder, @NotNull String imageUrl, @NotNull String cta, @NotNull String reservationId, @NotNull String startAt, @NotNull String endAt, @NotNull String name, @NotNull List<String> remarks, @Nullable String plateNumber, @Nullable String likelyLabel, @Nullable String notLikelyLabel, @Nullable Integer fuel, @Nullable String colorName, @Nullable String colorHex) {
        // Only the eleven non-null parameters are checked; the six nullable ones are accepted as
        // null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(inputLabel, "inputLabel");
        Intrinsics.checkNotNullParameter(inputPlaceHolder, "inputPlaceHolder");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(cta, "cta");
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        Intrinsics.checkNotNullParameter(startAt, "startAt");
        Intrinsics.checkNotNullParameter(endAt, "endAt");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(remarks, "remarks");
        this.title = title;
        this.description = description;
        this.inputLabel = inputLabel;
        this.inputPlaceHolder = inputPlaceHolder;
        this.imageUrl = imageUrl;
        this.cta = cta;
        this.reservationId = reservationId;
        this.startAt = startAt;
        this.endAt = endAt;
        this.name = name;
        this.remarks = remarks;
        this.plateNumber = plateNumber;
        this.likelyLabel = likelyLabel;
        this.notLikelyLabel = notLikelyLabel;
        this.fuel = fuel;
        this.colorName = colorName;
        this.colorHex = colorHex;
    }

    @Nullable
    public final String getColorHex() {
        return this.colorHex;
    }

    @Nullable
    public final String getColorName() {
        return this.colorName;
    }

    @NotNull
    /** The sheet's question ("How was your trip?"). */
    public final String getTitle() {
        return this.title;
    }

    public final String getStartAt() {
        return this.startAt;
    }

    public final String getEndAt() {
        return this.endAt;
    }

    public final String getCta() {
        return this.cta;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final Integer getFuel() {
        return this.fuel;
    }

    @NotNull
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @NotNull
    public final String getInputPlaceHolder() {
        return this.inputPlaceHolder;
    }

    @Nullable
    public final String getLikelyLabel() {
        return this.likelyLabel;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getNotLikelyLabel() {
        return this.notLikelyLabel;
    }

    @Nullable
    public final String getPlateNumber() {
        return this.plateNumber;
    }

    @NotNull
    public final String getReservationId() {
        return this.reservationId;
    }

    /**
     * Destructuring accessor for the first property, title; it returns the same value as getTitle.
     */
    @NotNull
    public final String component1() {
        return this.title;
    }

    /**
     * Nothing written holds a file descriptor, so the contents mask is 0.
     */
    public final int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // A null obj or another type fails the instanceof test and gives false; the pattern binds
        // feedBackDetail for the comparison below.
        if (!(obj instanceof FeedBackDetail feedBackDetail)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. So remarks
        // match only with the same items in the same order, and fuel compares by Integer value.
        return Intrinsics.areEqual(this.title, feedBackDetail.title) && Intrinsics.areEqual(this.description, feedBackDetail.description) && Intrinsics.areEqual(this.inputLabel, feedBackDetail.inputLabel) && Intrinsics.areEqual(this.inputPlaceHolder, feedBackDetail.inputPlaceHolder) && Intrinsics.areEqual(this.imageUrl, feedBackDetail.imageUrl) && Intrinsics.areEqual(this.cta, feedBackDetail.cta) && Intrinsics.areEqual(this.reservationId, feedBackDetail.reservationId) && Intrinsics.areEqual(this.startAt, feedBackDetail.startAt) && Intrinsics.areEqual(this.endAt, feedBackDetail.endAt) && Intrinsics.areEqual(this.name, feedBackDetail.name) && Intrinsics.areEqual(this.remarks, feedBackDetail.remarks) && Intrinsics.areEqual(this.plateNumber, feedBackDetail.plateNumber) && Intrinsics.areEqual(this.likelyLabel, feedBackDetail.likelyLabel) && Intrinsics.areEqual(this.notLikelyLabel, feedBackDetail.notLikelyLabel) && Intrinsics.areEqual(this.fuel, feedBackDetail.fuel) && Intrinsics.areEqual(this.colorName, feedBackDetail.colorName) && Intrinsics.areEqual(this.colorHex, feedBackDetail.colorHex);
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 hash over all fields in declaration order. The eleven
        // non-null fields are hashed directly, and int overflow simply wraps.
        int hashCode = ((((((((((((((((((((this.title.hashCode() * 31) + this.description.hashCode()) * 31) + this.inputLabel.hashCode()) * 31) + this.inputPlaceHolder.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + this.cta.hashCode()) * 31) + this.reservationId.hashCode()) * 31) + this.startAt.hashCode()) * 31) + this.endAt.hashCode()) * 31) + this.name.hashCode()) * 31) + this.remarks.hashCode()) * 31;
        String plateNumber = this.plateNumber;
        // i becomes colorHex's hash and stays 0 when colorHex is null, the same 0 every other null
        // field adds.
        int i = 0;
        int hashCode2 = (hashCode + (plateNumber == null ? 0 : plateNumber.hashCode())) * 31;
        String likelyLabel = this.likelyLabel;
        int hashCode3 = (hashCode2 + (likelyLabel == null ? 0 : likelyLabel.hashCode())) * 31;
        String notLikelyLabel = this.notLikelyLabel;
        int hashCode4 = (hashCode3 + (notLikelyLabel == null ? 0 : notLikelyLabel.hashCode())) * 31;
        Integer num = this.fuel;
        // fuel adds its own int value, so a fuel of 40 adds 40 before the next multiply. A null
        // adds 0, so null and 0 hash alike even though equals tells them apart.
        int intValue = (hashCode4 + (fuel == null ? 0 : fuel.intValue())) * 31;
        String colorName = this.colorName;
        int hashCode5 = (intValue + (colorName == null ? 0 : colorName.hashCode())) * 31;
        String colorHex = this.colorHex;
        if (colorHex != null) {
            i = colorHex.hashCode();
        }
        return hashCode5 + i;
    }

    @NotNull
    public String toString() {
        // remarks appears through List.toString, and null optional fields print as "null".
        return "FeedBackDetail(title=" + this.title + ", description=" + this.description + ", inputLabel=" + this.inputLabel + ", inputPlaceHolder=" + this.inputPlaceHolder + ", imageUrl=" + this.imageUrl + ", cta=" + this.cta + ", reservationId=" + this.reservationId + ", startAt=" + this.startAt + ", endAt=" + this.endAt + ", name=" + this.name + ", remarks=" + this.remarks + ", plateNumber=" + this.plateNumber + ", likelyLabel=" + this.likelyLabel + ", notLikelyLabel=" + this.notLikelyLabel + ", fuel=" + this.fuel + ", colorName=" + this.colorName + ", colorHex=" + this.colorHex + ')';
    }

    public final void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This write order must stay in step with CREATOR.createFromParcel; adding or moving a
        // field means changing both.
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.inputLabel);
        parcel.writeString(this.inputPlaceHolder);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.cta);
        parcel.writeString(this.reservationId);
        parcel.writeString(this.startAt);
        parcel.writeString(this.endAt);
        parcel.writeString(this.name);
        // writeStringList pairs with createStringArrayList on the read side, so remarks comes back
        // as an ArrayList.
        parcel.writeStringList(this.remarks);
        parcel.writeString(this.plateNumber);
        parcel.writeString(this.likelyLabel);
        parcel.writeString(this.notLikelyLabel);
        // A null fuel is written as a single 0; otherwise a 1 flag followed by the value.
        Integer fuel = this.fuel;
        if (fuel == null) {
            i = 0;
        } else {
            i = fuel;
            parcel.writeInt(1);
        }
        parcel.writeInt(i);
        // The colour strings come last, after the fuel ints, matching the last two reads in
        // CREATOR.
        parcel.writeString(this.colorName);
        parcel.writeString(this.colorHex);
    }
}
