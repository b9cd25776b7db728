/*
 * Holds a snapshot of a lease: an optional delivery, an optional reservation and two optional
 * ThreeDSModel values, each field named for JSON through Gson's @SerializedName, and each of the
 * three classes able to travel through an Android Parcel. Instances are immutable; values enter
 * only through the constructors, and the two nested constructors reject null for each @NotNull
 * parameter. Parcelling nests: the outer writeToParcel writes a presence flag and then hands the
 * same Parcel to the nested writer, and the outer creator reads that flag and then calls the
 * nested CREATOR at the same position. Every writer and its creator therefore share one untagged
 * field order. equals, hashCode and toString in each class cover every field, and vehicle() on
 * each nested class builds a CategoryVehicle from a subset of its fields.
 */
package ae.velvolix.lease.datamodel;

import ae.velvolix.datamodel.ThreeDSModel;
import ae.velvolix.datamodel.nimbus.UsageTimeUnit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Top-level holder in which any of the four parts may be null; a Parcel round trip brings each
 * null back as null and each present part back as an equal object.
 */
public final class LeasingState implements Parcelable {

    @SerializedName("delivery")
    @Nullable
    private final Delivery delivery;

    @SerializedName("reservation")
    @Nullable
    private final LeaseReservation reservation;

    /**
     * The JSON key begins with a digit and so cannot be a Java identifier; the annotation maps it
     * onto the threeDS field.
     */
    @SerializedName("3ds")
    @Nullable
    private final ThreeDSModel threeDS;

    /**
     * Same type as threeDS, but kept in its own position: equals and hashCode treat the two
     * separately, so two states that differ only by having these two values swapped are not equal.
     */
    @SerializedName("cvv")
    @Nullable
    private final ThreeDSModel cvv;

    /**
     * No null checks here because all four parts are optional; the creator below builds every
     * parcelled instance through this constructor.
     */
    public LeasingState(
            @Nullable Delivery delivery,
            @Nullable LeaseReservation reservation,
            @Nullable ThreeDSModel threeDS,
            @Nullable ThreeDSModel cvv
    ) {
        this.delivery = delivery;
        this.reservation = reservation;
        this.threeDS = threeDS;
        this.cvv = cvv;
    }

    @Nullable
    public final Delivery component1() {
        return this.delivery;
    }

    @Nullable
    public final Delivery getDelivery() {
        return this.delivery;
    }

    @Nullable
    public final LeaseReservation getReservation() {
        return this.reservation;
    }

    @Nullable
    public final ThreeDSModel getThreeDS() {
        return this.threeDS;
    }

    @Nullable
    public final ThreeDSModel getCvv() {
        return this.cvv;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The nested objects are written inline through their own writeToParcel rather than
        // through writeParcelable, so no class name enters the Parcel; the reader has to know the
        // type at this position, which is why the creator calls Delivery.CREATOR and
        // LeaseReservation.CREATOR directly.
        if (this.delivery == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.delivery.writeToParcel(dest, flags);
        }

        if (this.reservation == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.reservation.writeToParcel(dest, flags);
        }

        // writeParcelable stores the class name and handles null by itself, so the two
        // ThreeDSModel fields need no hand-written presence flag.
        dest.writeParcelable(this.threeDS, flags);
        dest.writeParcelable(this.cvv, flags);
    }

    @NotNull
    public static final Parcelable.Creator<LeasingState> CREATOR = new LeasingStateCreator();

    @Override
    @NotNull
    public String toString() {
        // The nested parts print through their own toString, so this output also lists every field
        // of the delivery and of the reservation.
        return "LeasingState(delivery=" + this.delivery + ", reservation=" + this.reservation + ", threeDS=" + this.threeDS + ", cvv=" + this.cvv + ')';
    }

    @Override
    public int hashCode() {
        int fieldHash = this.delivery == null ? 0 : this.delivery.hashCode();
        int result = fieldHash * 31;
        fieldHash = this.reservation == null ? 0 : this.reservation.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.threeDS == null ? 0 : this.threeDS.hashCode();
        result = (result + fieldHash) * 31;
        int cvvHash = this.cvv == null ? 0 : this.cvv.hashCode();
        return result + cvvHash;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LeasingState)) {
            return false;
        } else {
            LeasingState state = (LeasingState)other;
            if (!Intrinsics.areEqual(this.delivery, state.delivery)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reservation, state.reservation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.threeDS, state.threeDS)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cvv, state.cvv);
            }
        }
    }

    /**
     * Rebuilds a LeasingState from exactly the sequence writeToParcel produced; its read order and
     * its reading of the flags must change together with that method.
     */
    public static final class LeasingStateCreator implements Parcelable.Creator<LeasingState> {
        @Override
        @NotNull
        public final LeasingState createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments from left to right, which is what places each
            // readInt flag directly before the nested object it guards. A flag of 0 gives null and
            // skips the nested read, and any other value reads the nested object. readParcelable
            // uses this class's loader to resolve the class name that writeParcelable stored.
            return new LeasingState(
                    parcel.readInt() == 0 ? null : Delivery.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : LeaseReservation.CREATOR.createFromParcel(parcel),
                    (ThreeDSModel)parcel.readParcelable(LeasingState.class.getClassLoader()),
                    (ThreeDSModel)parcel.readParcelable(LeasingState.class.getClassLoader())
            );
        }

        @Override
        @NotNull
        public final LeasingState[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for callers that read
            // arrays of this type.
            return new LeasingState[size];
        }
    }

    /**
     * Flat record of one delivery, with identity and display strings, a duration, two prices,
     * state texts and a time unit. Nine string fields may be null; the remaining 16 references are
     * checked as non-null in the constructor, and duration and the two prices are primitives.
     */
    public static final class Delivery implements Parcelable {

        @SerializedName("make")
        @NotNull
        private final String make;

        @SerializedName("model")
        @NotNull
        private final String model;

        @SerializedName("name")
        @NotNull
        private final String name;

        @SerializedName("tenant_code")
        @NotNull
        private final String tenantCode;

        @SerializedName("tenant_name")
        @NotNull
        private final String tenantName;

        /**
         * A nullable String here, while the same JSON key maps to a primitive long in
         * LeaseReservation, so the two types read that key differently.
         */
        @SerializedName("reservation_id")
        @Nullable
        private final String reservationId;

        @SerializedName("delivery_id")
        @NotNull
        private final String deliveryId;

        @SerializedName("transfer_id")
        @Nullable
        private final String transferId;

        @SerializedName("body_type")
        @NotNull
        private final String bodyType;

        @SerializedName("duration")
        private final int duration;

        @SerializedName("image_url")
        @NotNull
        private final String imageUrl;

        @SerializedName("icon_image_url")
        @Nullable
        private final String iconImageUrl;

        /**
         * No getter exposes this value; it is used only in parcelling, equals, hashCode and
         * toString.
         */
        @SerializedName("monthly_price")
        private final float monthlyPrice;

        /**
         * Both prices are floats, compared with Float.compare and hashed with floatToIntBits, so
         * 0.0f and -0.0f count as different values while NaN counts as equal to NaN.
         */
        @SerializedName("price")
        private final float price;

        @SerializedName("state")
        @NotNull
        private final String state;

        @SerializedName("state_title")
        @Nullable
        private final String stateTitle;

        @SerializedName("delivery_type")
        @NotNull
        private final String deliveryType;

        @SerializedName("state_description")
        @NotNull
        private final String stateDescription;

        @SerializedName("state_color")
        @Nullable
        private final String stateColor;

        @SerializedName("cta")
        @Nullable
        private final String cta;

        @SerializedName("cta_description")
        @Nullable
        private final String ctaDescription;

        @SerializedName("delivery_from")
        @Nullable
        private final String deliveryFrom;

        @SerializedName("delivery_until")
        @Nullable
        private final String deliveryUntil;

        @SerializedName("currency")
        @NotNull
        private final String currency;

        @SerializedName("vehicle_category_code")
        @NotNull
        private final String vehicleCategoryCode;

        @SerializedName("product_code")
        @NotNull
        private final String productCode;

        @SerializedName("product_type_code")
        @NotNull
        private final String productTypeCode;

        /**
         * Parcelled as the constant's name and restored with UsageTimeUnit.valueOf, so the reader
         * throws IllegalArgumentException for a name that matches no constant in the enum.
         */
        @SerializedName("time_unit")
        @NotNull
        private final UsageTimeUnit timeUnit;

        @NotNull
        public String getTenantCode() {
            return this.tenantCode;
        }

        @NotNull
        public final String getVehicleCategoryCode() {
            return this.vehicleCategoryCode;
        }

        @NotNull
        public final String getMake() {
            return this.make;
        }

        @NotNull
        public final String getModel() {
            return this.model;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }

        @NotNull
        public final String getTenantName() {
            return this.tenantName;
        }

        @Nullable
        public final String getReservationId() {
            return this.reservationId;
        }

        @Nullable
        public final String getTransferId() {
            return this.transferId;
        }

        public final int getDuration() {
            return this.duration;
        }

        @NotNull
        public final String getImageUrl() {
            return this.imageUrl;
        }

        @Nullable
        public final String getIconImageUrl() {
            return this.iconImageUrl;
        }

        public final float getPrice() {
            return this.price;
        }

        @Nullable
        public final String getStateTitle() {
            return this.stateTitle;
        }

        @NotNull
        public final String getDeliveryType() {
            return this.deliveryType;
        }

        @NotNull
        public final String getStateDescription() {
            return this.stateDescription;
        }

        @Nullable
        public final String getStateColor() {
            return this.stateColor;
        }

        @Nullable
        public final String getCta() {
            return this.cta;
        }

        @Nullable
        public final String getCtaDescription() {
            return this.ctaDescription;
        }

        @Nullable
        public final String getDeliveryFrom() {
            return this.deliveryFrom;
        }

        @Nullable
        public final String getDeliveryUntil() {
            return this.deliveryUntil;
        }

        @NotNull
        public final String getCurrency() {
            return this.currency;
        }

        @NotNull
        public final String getProductTypeCode() {
            return this.productTypeCode;
        }

        @NotNull
        public final UsageTimeUnit getTimeUnit() {
            return this.timeUnit;
        }

        /** The vehicle of this delivery, as the end-booking screen takes it. */
        @NotNull
        public final CategoryVehicle vehicle() {
            // Each call builds a new CategoryVehicle from five of this delivery's fields plus
            // three setters; changes to the returned object never reach this Delivery, whose
            // fields are final, and fields such as price and duration are not carried over.
            CategoryVehicle vehicle = new CategoryVehicle(this.vehicleCategoryCode, this.make, this.model, this.bodyType, this.state);
            vehicle.setTenantCode(this.tenantCode);
            vehicle.setCurrency(this.currency);
            vehicle.setImageUrl(this.imageUrl);
            return vehicle;
        }

        public Delivery(
                @NotNull String make,
                @NotNull String model,
                @NotNull String name,
                @NotNull String tenantCode,
                @NotNull String tenantName,
                @Nullable String reservationId,
                @NotNull String deliveryId,
                @Nullable String transferId,
                @NotNull String bodyType,
                int duration,
                @NotNull String imageUrl,
                @Nullable String iconImageUrl,
                float monthlyPrice,
                float price,
                @NotNull String state,
                @Nullable String stateTitle,
                @NotNull String deliveryType,
                @NotNull String stateDescription,
                @Nullable String stateColor,
                @Nullable String cta,
                @Nullable String ctaDescription,
                @Nullable String deliveryFrom,
                @Nullable String deliveryUntil,
                @NotNull String currency,
                @NotNull String vehicleCategoryCode,
                @NotNull String productCode,
                @NotNull String productTypeCode,
                @NotNull UsageTimeUnit timeUnit
        ) {
            super();
            Intrinsics.checkNotNullParameter(make, "make");
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(tenantCode, "tenantCode");
            Intrinsics.checkNotNullParameter(tenantName, "tenantName");
            Intrinsics.checkNotNullParameter(deliveryId, "deliveryId");
            Intrinsics.checkNotNullParameter(bodyType, "bodyType");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(deliveryType, "deliveryType");
            Intrinsics.checkNotNullParameter(stateDescription, "stateDescription");
            Intrinsics.checkNotNullParameter(currency, "currency");
            Intrinsics.checkNotNullParameter(vehicleCategoryCode, "vehicleCategoryCode");
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            Intrinsics.checkNotNullParameter(productTypeCode, "productTypeCode");
            Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
            this.make = make;
            this.model = model;
            this.name = name;
            this.tenantCode = tenantCode;
            this.tenantName = tenantName;
            this.reservationId = reservationId;
            this.deliveryId = deliveryId;
            this.transferId = transferId;
            this.bodyType = bodyType;
            this.duration = duration;
            this.imageUrl = imageUrl;
            this.iconImageUrl = iconImageUrl;
            this.monthlyPrice = monthlyPrice;
            this.price = price;
            this.state = state;
            this.stateTitle = stateTitle;
            this.deliveryType = deliveryType;
            this.stateDescription = stateDescription;
            this.stateColor = stateColor;
            this.cta = cta;
            this.ctaDescription = ctaDescription;
            this.deliveryFrom = deliveryFrom;
            this.deliveryUntil = deliveryUntil;
            this.currency = currency;
            this.vehicleCategoryCode = vehicleCategoryCode;
            this.productCode = productCode;
            this.productTypeCode = productTypeCode;
            this.timeUnit = timeUnit;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.make);
            dest.writeString(this.model);
            dest.writeString(this.name);
            dest.writeString(this.tenantCode);
            dest.writeString(this.tenantName);
            dest.writeString(this.reservationId);
            dest.writeString(this.deliveryId);
            dest.writeString(this.transferId);
            dest.writeString(this.bodyType);
            dest.writeInt(this.duration);
            dest.writeString(this.imageUrl);
            dest.writeString(this.iconImageUrl);
            dest.writeFloat(this.monthlyPrice);
            dest.writeFloat(this.price);
            dest.writeString(this.state);
            dest.writeString(this.stateTitle);
            dest.writeString(this.deliveryType);
            dest.writeString(this.stateDescription);
            dest.writeString(this.stateColor);
            dest.writeString(this.cta);
            dest.writeString(this.ctaDescription);
            dest.writeString(this.deliveryFrom);
            dest.writeString(this.deliveryUntil);
            dest.writeString(this.currency);
            dest.writeString(this.vehicleCategoryCode);
            dest.writeString(this.productCode);
            dest.writeString(this.productTypeCode);
            // The constructor rejects a null timeUnit, so an instance built through it always has
            // a name to write here.
            dest.writeString(this.timeUnit.name());
        }

        @NotNull
        public static final Parcelable.Creator<Delivery> CREATOR = new DeliveryCreator();

        @NotNull
        public final String component1() {
            return this.make;
        }

        @Override
        @NotNull
        public String toString() {
            // Lists all 28 fields, with nullable ones that are absent printed as "null".
            return "Delivery(make=" + this.make + ", model=" + this.model + ", name=" + this.name + ", tenantCode=" + this.tenantCode + ", tenantName=" + this.tenantName + ", reservationId=" + this.reservationId + ", deliveryId=" + this.deliveryId + ", transferId=" + this.transferId + ", bodyType=" + this.bodyType + ", duration=" + this.duration + ", imageUrl=" + this.imageUrl + ", iconImageUrl=" + this.iconImageUrl + ", monthlyPrice=" + this.monthlyPrice + ", price=" + this.price + ", state=" + this.state + ", stateTitle=" + this.stateTitle + ", deliveryType=" + this.deliveryType + ", stateDescription=" + this.stateDescription + ", stateColor=" + this.stateColor + ", cta=" + this.cta + ", ctaDescription=" + this.ctaDescription + ", deliveryFrom=" + this.deliveryFrom + ", deliveryUntil=" + this.deliveryUntil + ", currency=" + this.currency + ", vehicleCategoryCode=" + this.vehicleCategoryCode + ", productCode=" + this.productCode + ", productTypeCode=" + this.productTypeCode + ", timeUnit=" + this.timeUnit + ')';
        }

        @Override
        public int hashCode() {
            int fieldHash = this.make.hashCode();
            int result = fieldHash * 31 + this.model.hashCode();
            result = result * 31 + this.name.hashCode();
            result = result * 31 + this.tenantCode.hashCode();
            result = result * 31 + this.tenantName.hashCode();
            fieldHash = this.reservationId == null ? 0 : this.reservationId.hashCode();
            result = (result * 31 + fieldHash) * 31 + this.deliveryId.hashCode();
            fieldHash = this.transferId == null ? 0 : this.transferId.hashCode();
            result = ((((result * 31 + fieldHash) * 31 + this.bodyType.hashCode()) * 31 + this.duration) * 31 + this.imageUrl.hashCode()) * 31;
            fieldHash = this.iconImageUrl == null ? 0 : this.iconImageUrl.hashCode();
            // floatToIntBits turns the float into its bit pattern, so a monthly price of 1.0f
            // contributes 1065353216 instead of a rounded number.
            result = (result + fieldHash) * 31 + Float.floatToIntBits(this.monthlyPrice);
            result = result * 31 + Float.floatToIntBits(this.price);
            result = result * 31 + this.state.hashCode();
            fieldHash = this.stateTitle == null ? 0 : this.stateTitle.hashCode();
            result = (((result * 31 + fieldHash) * 31 + this.deliveryType.hashCode()) * 31 + this.stateDescription.hashCode()) * 31;
            fieldHash = this.stateColor == null ? 0 : this.stateColor.hashCode();
            result = result + fieldHash;
            result *= 31;
            fieldHash = this.cta == null ? 0 : this.cta.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.ctaDescription == null ? 0 : this.ctaDescription.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.deliveryFrom == null ? 0 : this.deliveryFrom.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.deliveryUntil == null ? 0 : this.deliveryUntil.hashCode();
            result = (result + fieldHash) * 31;
            result = result + this.currency.hashCode();
            result = result * 31 + this.vehicleCategoryCode.hashCode();
            result = result * 31 + this.productCode.hashCode();
            result = result * 31 + this.productTypeCode.hashCode();
            // Enum hashCode is the identity hash of the constant, so this result can differ
            // between processes and is only meaningful within one running app.
            return result * 31 + this.timeUnit.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Delivery)) {
                return false;
            } else {
                Delivery delivery = (Delivery)other;
                if (!Intrinsics.areEqual(this.make, delivery.make)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.model, delivery.model)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, delivery.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tenantCode, delivery.tenantCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tenantName, delivery.tenantName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.reservationId, delivery.reservationId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deliveryId, delivery.deliveryId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.transferId, delivery.transferId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.bodyType, delivery.bodyType)) {
                    return false;
                } else if (this.duration != delivery.duration) {
                    return false;
                } else if (!Intrinsics.areEqual(this.imageUrl, delivery.imageUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.iconImageUrl, delivery.iconImageUrl)) {
                    return false;
                } else if (Float.compare(this.monthlyPrice, delivery.monthlyPrice) != 0) {
                    return false;
                } else if (Float.compare(this.price, delivery.price) != 0) {
                    return false;
                } else if (!Intrinsics.areEqual(this.state, delivery.state)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.stateTitle, delivery.stateTitle)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deliveryType, delivery.deliveryType)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.stateDescription, delivery.stateDescription)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.stateColor, delivery.stateColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.cta, delivery.cta)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.ctaDescription, delivery.ctaDescription)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deliveryFrom, delivery.deliveryFrom)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deliveryUntil, delivery.deliveryUntil)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.currency, delivery.currency)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.vehicleCategoryCode, delivery.vehicleCategoryCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.productCode, delivery.productCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.productTypeCode, delivery.productTypeCode)) {
                    return false;
                } else {
                    return this.timeUnit == delivery.timeUnit;
                }
            }
        }

        /**
         * Mirror of Delivery.writeToParcel, in the same order.
         */
        public static final class DeliveryCreator implements Parcelable.Creator<Delivery> {
            @Override
            @NotNull
            public final Delivery createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Arguments are evaluated from left to right, so each read lines up with its
                // write: positions one to nine are strings, the tenth is duration as an int, and
                // the thirteenth and fourteenth are the two float prices. A null read at a
                // position the constructor requires makes the constructor throw, and
                // UsageTimeUnit.valueOf throws for a null or unknown name.
                return new Delivery(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        UsageTimeUnit.valueOf(parcel.readString())
                );
            }

            @Override
            @NotNull
            public final Delivery[] newArray(int size) {
                // Returns an array of the given size filled with nulls.
                return new Delivery[size];
            }
        }
    }

    /**
     * Flat record of a running lease: identity strings, a numeric reservation id, duration and
     * current month, an end date, two permission flags, an optional year and optional notes. Of
     * the reference fields only stateTitle, iconImageUrl, year and notes may be null; the other 13
     * are checked in the constructor, and the remaining seven fields are primitives.
     */
    public static final class LeaseReservation implements Parcelable {

        @SerializedName("make")
        @NotNull
        private final String make;

        @SerializedName("model")
        @NotNull
        private final String model;

        @SerializedName("name")
        @NotNull
        private final String name;

        @SerializedName("tenant_code")
        @NotNull
        private final String tenantCode;

        @SerializedName("tenant_name")
        @NotNull
        private final String tenantName;

        /**
         * A primitive long, so it is never null; equals compares it with != and hashCode folds it
         * through Long.hashCode.
         */
        @SerializedName("reservation_id")
        private final long reservationId;

        @SerializedName("state_title")
        @Nullable
        private final String stateTitle;

        @SerializedName("body_type")
        @NotNull
        private final String bodyType;

        @SerializedName("duration")
        private final int duration;

        @SerializedName("image_url")
        @NotNull
        private final String imageUrl;

        @SerializedName("icon_image_url")
        @Nullable
        private final String iconImageUrl;

        @SerializedName("monthly_price")
        private final float monthlyPrice;

        @SerializedName("price")
        private final float price;

        @SerializedName("current_month")
        private final int currentMonth;

        /**
         * Kept as the raw string; nothing in this class parses it.
         */
        @SerializedName("end_date")
        @NotNull
        private final String endDate;

        /**
         * Both booleans go into the Parcel as the int 1 or 0 and come back as true for any
         * non-zero int.
         */
        @SerializedName("can_transfer")
        private final boolean canTransfer;

        @SerializedName("can_schedule_delivery")
        private final boolean canScheduleDelivery;

        @SerializedName("currency")
        @NotNull
        private final String currency;

        /**
         * A boxed Integer so that an absent year can be null; the writer puts a presence flag in
         * front of it.
         */
        @SerializedName("year")
        @Nullable
        private final Integer year;

        @SerializedName("vehicle_category_code")
        @NotNull
        private final String vehicleCategoryCode;

        @SerializedName("product_code")
        @NotNull
        private final String productCode;

        @SerializedName("product_type_code")
        @NotNull
        private final String productTypeCode;

        @SerializedName("time_unit")
        @NotNull
        private final UsageTimeUnit timeUnit;

        @SerializedName("notes")
        @Nullable
        private final String notes;

        public LeaseReservation(
                @NotNull String make,
                @NotNull String model,
                @NotNull String name,
                @NotNull String tenantCode,
                @NotNull String tenantName,
                long reservationId,
                @Nullable String stateTitle,
                @NotNull String bodyType,
                int duration,
                @NotNull String imageUrl,
                @Nullable String iconImageUrl,
                float monthlyPrice,
                float price,
                int currentMonth,
                @NotNull String endDate,
                boolean canTransfer,
                boolean canScheduleDelivery,
                @NotNull String currency,
                @Nullable Integer year,
                @NotNull String vehicleCategoryCode,
                @NotNull String productCode,
                @NotNull String productTypeCode,
                @NotNull UsageTimeUnit timeUnit,
                @Nullable String notes
        ) {
            super();
            Intrinsics.checkNotNullParameter(make, "make");
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(tenantCode, "tenantCode");
            Intrinsics.checkNotNullParameter(tenantName, "tenantName");
            Intrinsics.checkNotNullParameter(bodyType, "bodyType");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(endDate, "endDate");
            Intrinsics.checkNotNullParameter(currency, "currency");
            Intrinsics.checkNotNullParameter(vehicleCategoryCode, "vehicleCategoryCode");
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            Intrinsics.checkNotNullParameter(productTypeCode, "productTypeCode");
            Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
            this.make = make;
            this.model = model;
            this.name = name;
            this.tenantCode = tenantCode;
            this.tenantName = tenantName;
            this.reservationId = reservationId;
            this.stateTitle = stateTitle;
            this.bodyType = bodyType;
            this.duration = duration;
            this.imageUrl = imageUrl;
            this.iconImageUrl = iconImageUrl;
            this.monthlyPrice = monthlyPrice;
            this.price = price;
            this.currentMonth = currentMonth;
            this.endDate = endDate;
            this.canTransfer = canTransfer;
            this.canScheduleDelivery = canScheduleDelivery;
            this.currency = currency;
            this.year = year;
            this.vehicleCategoryCode = vehicleCategoryCode;
            this.productCode = productCode;
            this.productTypeCode = productTypeCode;
            this.timeUnit = timeUnit;
            this.notes = notes;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.make);
            dest.writeString(this.model);
            dest.writeString(this.name);
            dest.writeString(this.tenantCode);
            dest.writeString(this.tenantName);
            dest.writeLong(this.reservationId);
            dest.writeString(this.stateTitle);
            dest.writeString(this.bodyType);
            dest.writeInt(this.duration);
            dest.writeString(this.imageUrl);
            dest.writeString(this.iconImageUrl);
            dest.writeFloat(this.monthlyPrice);
            dest.writeFloat(this.price);
            dest.writeInt(this.currentMonth);
            dest.writeString(this.endDate);
            // Parcel has no plain boolean write used here; true goes in as 1 and false as 0.
            dest.writeInt(this.canTransfer ? 1 : 0);
            dest.writeInt(this.canScheduleDelivery ? 1 : 0);
            dest.writeString(this.currency);
            // A null Integer cannot go through writeInt, so a flag comes first: a present year
            // writes 1 and then its unboxed value, and a null year writes only 0.
            if (this.year == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeInt(this.year);
            }

            dest.writeString(this.vehicleCategoryCode);
            dest.writeString(this.productCode);
            dest.writeString(this.productTypeCode);
            // Stored by name, so the reader needs an enum constant with exactly this name.
            dest.writeString(this.timeUnit.name());
            dest.writeString(this.notes);
        }

        @NotNull
        public static final Parcelable.Creator<LeaseReservation> CREATOR = new LeaseReservationCreator();

        @NotNull
        public final String component1() {
            return this.make;
        }

        @NotNull
        public final String getTenantCode() {
            return this.tenantCode;
        }

        public final long getReservationId() {
            return this.reservationId;
        }

        /** The lease's length in months. */
        public final int getDuration() {
            return this.duration;
        }

        /** The month of the lease that is running (the months used so far). */
        public final int getCurrentMonth() {
            return this.currentMonth;
        }

        @NotNull
        public final String getMake() {
            return this.make;
        }

        @NotNull
        public final String getModel() {
            return this.model;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }

        @NotNull
        public final String getTenantName() {
            return this.tenantName;
        }

        @Nullable
        public final String getStateTitle() {
            return this.stateTitle;
        }

        @NotNull
        public final String getImageUrl() {
            return this.imageUrl;
        }

        @Nullable
        public final String getIconImageUrl() {
            return this.iconImageUrl;
        }

        public final float getPrice() {
            return this.price;
        }

        @NotNull
        public final String getEndDate() {
            return this.endDate;
        }

        public final boolean getCanTransfer() {
            return this.canTransfer;
        }

        public final boolean getCanScheduleDelivery() {
            return this.canScheduleDelivery;
        }

        @NotNull
        public final String getCurrency() {
            return this.currency;
        }

        @NotNull
        public final String getProductTypeCode() {
            return this.productTypeCode;
        }

        @NotNull
        public final UsageTimeUnit getTimeUnit() {
            return this.timeUnit;
        }

        @Nullable
        public final String getNotes() {
            return this.notes;
        }

        /** The leased vehicle, as the end-booking screen takes it. */
        @NotNull
        public final CategoryVehicle vehicle() {
            // Same construction as Delivery.vehicle(), except that this class has no state field
            // and passes an empty string in that position; each call returns a fresh object.
            CategoryVehicle vehicle = new CategoryVehicle(this.vehicleCategoryCode, this.make, this.model, this.bodyType, "");
            vehicle.setTenantCode(this.tenantCode);
            vehicle.setCurrency(this.currency);
            vehicle.setImageUrl(this.imageUrl);
            return vehicle;
        }

        @Override
        @NotNull
        public String toString() {
            // Lists all 24 fields; a null year or null strings print as "null".
            return "LeaseReservation(make=" + this.make + ", model=" + this.model + ", name=" + this.name + ", tenantCode=" + this.tenantCode + ", tenantName=" + this.tenantName + ", reservationId=" + this.reservationId + ", stateTitle=" + this.stateTitle + ", bodyType=" + this.bodyType + ", duration=" + this.duration + ", imageUrl=" + this.imageUrl + ", iconImageUrl=" + this.iconImageUrl + ", monthlyPrice=" + this.monthlyPrice + ", price=" + this.price + ", currentMonth=" + this.currentMonth + ", endDate=" + this.endDate + ", canTransfer=" + this.canTransfer + ", canScheduleDelivery=" + this.canScheduleDelivery + ", currency=" + this.currency + ", year=" + this.year + ", vehicleCategoryCode=" + this.vehicleCategoryCode + ", productCode=" + this.productCode + ", productTypeCode=" + this.productTypeCode + ", timeUnit=" + this.timeUnit + ", notes=" + this.notes + ')';
        }

        @Override
        public int hashCode() {
            int fieldHash = this.make.hashCode();
            int result = fieldHash * 31 + this.model.hashCode();
            result = result * 31 + this.name.hashCode();
            result = result * 31 + this.tenantCode.hashCode();
            result = result * 31 + this.tenantName.hashCode();
            result = (result * 31 + Long.hashCode(this.reservationId)) * 31;
            fieldHash = this.stateTitle == null ? 0 : this.stateTitle.hashCode();
            result = ((((result + fieldHash) * 31 + this.bodyType.hashCode()) * 31 + this.duration) * 31 + this.imageUrl.hashCode()) * 31;
            fieldHash = this.iconImageUrl == null ? 0 : this.iconImageUrl.hashCode();
            result = (result + fieldHash) * 31 + Float.floatToIntBits(this.monthlyPrice);
            result = result * 31 + Float.floatToIntBits(this.price);
            // This single expression folds the nine fields from currentMonth through
            // productTypeCode, one multiplication by 31 each, with a null year counting as 0.
            result = ((((((((result * 31 + this.currentMonth) * 31 + this.endDate.hashCode()) * 31 + Boolean.hashCode(this.canTransfer)) * 31 + Boolean.hashCode(this.canScheduleDelivery)) * 31 + this.currency.hashCode()) * 31 + (this.year == null ? 0 : this.year.hashCode())) * 31 + this.vehicleCategoryCode.hashCode()) * 31 + this.productCode.hashCode()) * 31 + this.productTypeCode.hashCode();
            // timeUnit adds the enum's identity hash, so the final value is stable only within one
            // process.
            result = result * 31 + this.timeUnit.hashCode();
            fieldHash = this.notes == null ? 0 : this.notes.hashCode();
            return result * 31 + fieldHash;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LeaseReservation)) {
                return false;
            } else {
                LeaseReservation reservation = (LeaseReservation)other;
                if (!Intrinsics.areEqual(this.make, reservation.make)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.model, reservation.model)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, reservation.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tenantCode, reservation.tenantCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tenantName, reservation.tenantName)) {
                    return false;
                } else if (this.reservationId != reservation.reservationId) {
                    return false;
                } else if (!Intrinsics.areEqual(this.stateTitle, reservation.stateTitle)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.bodyType, reservation.bodyType)) {
                    return false;
                } else if (this.duration != reservation.duration) {
                    return false;
                } else if (!Intrinsics.areEqual(this.imageUrl, reservation.imageUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.iconImageUrl, reservation.iconImageUrl)) {
                    return false;
                } else if (Float.compare(this.monthlyPrice, reservation.monthlyPrice) != 0) {
                    return false;
                } else if (Float.compare(this.price, reservation.price) != 0) {
                    return false;
                } else if (this.currentMonth != reservation.currentMonth) {
                    return false;
                } else if (!Intrinsics.areEqual(this.endDate, reservation.endDate)) {
                    return false;
                } else if (this.canTransfer != reservation.canTransfer) {
                    return false;
                } else if (this.canScheduleDelivery != reservation.canScheduleDelivery) {
                    return false;
                } else if (!Intrinsics.areEqual(this.currency, reservation.currency)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.year, reservation.year)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.vehicleCategoryCode, reservation.vehicleCategoryCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.productCode, reservation.productCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.productTypeCode, reservation.productTypeCode)) {
                    return false;
                } else if (this.timeUnit != reservation.timeUnit) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.notes, reservation.notes);
                }
            }
        }

        /**
         * Mirror of LeaseReservation.writeToParcel, in the same order.
         */
        public static final class LeaseReservationCreator implements Parcelable.Creator<LeaseReservation> {
            @Override
            @NotNull
            public final LeaseReservation createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in the writer's order, relying on left-to-right evaluation of arguments:
                // the two booleans come back as true for any non-zero int, and for year the flag
                // is read first, with the value read only when the flag is non-zero. valueOf
                // throws for a time unit name that is missing or unknown.
                return new LeaseReservation(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        UsageTimeUnit.valueOf(parcel.readString()),
                        parcel.readString()
                );
            }

            @Override
            @NotNull
            public final LeaseReservation[] newArray(int size) {
                // Returns an array of the given size filled with nulls.
                return new LeaseReservation[size];
            }
        }
    }
}
