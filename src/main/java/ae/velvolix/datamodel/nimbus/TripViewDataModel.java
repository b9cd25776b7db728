package ae.velvolix.datamodel.nimbus;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.BaseModel;

/**
 * The trip history models, nested as their callers name them (TripViewDataModel.TripResponse,
 * .TripData, .TripSection, .TripItem): the answer's data holds sections of trips, each section a
 * list of trip items.
 */
public final class TripViewDataModel {

    private TripViewDataModel() {
    }

    /**
     * Envelope whose payload is data. equals, hashCode and toString consider only data and nothing
     * inherited from BaseModel.
     */
    public static final class TripResponse extends BaseModel {

        @NotNull
        private TripData data;

        @NotNull
        public final TripData getData() {
            return this.data;
        }

        @NotNull
        public final TripData component1() {
            return this.data;
        }

        @Override

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TripResponse)) {
                return false;
            }
            TripResponse tripResponse = (TripResponse) other;
            if (!Intrinsics.areEqual(this.data, tripResponse.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Dereferences data, so it must be non-null when hashed.
            return this.data.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "TripResponse(data=" + this.data + ')';
        }
    }

    /**
     * One page of trips grouped into sections, plus the total page count.
     */
    public static final class TripData {

        @NotNull
        private List<TripSection> trips;

        private int totalPages;

        @NotNull
        public final List<TripSection> getTrips() {
            return this.trips;
        }

        public final int getTotalPages() {
            return this.totalPages;
        }

        @NotNull
        public final List<TripSection> component1() {
            return this.trips;
        }

        /**
         * Covers both trips and totalPages. List equality goes element by element, so it relies on
         * TripSection.equals.
         */
        @Override

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TripData)) {
                return false;
            }
            TripData tripData = (TripData) other;
            if (!Intrinsics.areEqual(this.trips, tripData.trips)) {
                return false;
            }
            if (this.totalPages != tripData.totalPages) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // trips is dereferenced here, so it must be non-null when hashed.
            return (this.trips.hashCode() * 31) + Integer.hashCode(this.totalPages);
        }

        @Override
        @NotNull
        public String toString() {
            return "TripData(trips=" + this.trips + ", totalPages=" + this.totalPages + ')';
        }
    }

    /**
     * A titled group of trip items with an active flag.
     */
    public static final class TripSection {

        @NotNull
        private String title;

        @NotNull
        private List<TripItem> items;

        private boolean isActive;

        @NotNull
        public final List<TripItem> getItems() {
            return this.items;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        public final boolean isActive() {
            return this.isActive;
        }

        @NotNull
        public final String component1() {
            return this.title;
        }

        /**
         * Covers title, items and isActive, the same fields that hashCode uses. items compares element
         * by element through TripItem.equals.
         */
        @Override

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TripSection)) {
                return false;
            }
            TripSection tripSection = (TripSection) other;
            if (!Intrinsics.areEqual(this.title, tripSection.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.items, tripSection.items)) {
                return false;
            }
            if (this.isActive != tripSection.isActive) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // title and items are dereferenced directly, so both must be non-null when hashed.
            return (((this.title.hashCode() * 31) + this.items.hashCode()) * 31) + Boolean.hashCode(this.isActive);
        }

        @Override
        @NotNull
        public String toString() {
            return "TripSection(title=" + this.title + ", items=" + this.items + ", isActive=" + this.isActive + ')';
        }
    }

    /**
     * One trip entry. Annotated fields map from snake_case JSON keys. The rest (id, login, name,
     * namespace, start, state, vin, amount, currency) map to keys spelled exactly as the field name.
     */
    public static final class TripItem {

        @NotNull
        @SerializedName("tenant_code")
        private String tenantCode;

        @NotNull
        @SerializedName("vehicle_category_code")
        private String vehicleCategoryCode;

        @NotNull
        @SerializedName("start_date")
        private String startDate;

        @NotNull
        @SerializedName("end_date")
        private String endDate;

        @NotNull
        @SerializedName("plate_number")
        private String plateNumber;

        @NotNull
        @SerializedName("precise_state")
        private String preciseState;

        @NotNull
        @SerializedName("product_code")
        private String productCode;

        @NotNull
        @SerializedName("product_type_code")
        private String productTypeCode;

        @NotNull
        @SerializedName("product_type_text")
        private String productTypeText;

        @NotNull
        @SerializedName("booking_date")
        private String bookingDate;

        @NotNull
        @SerializedName("image_url")
        private String imageUrl;

        private int id;

        @NotNull
        private String login;

        @NotNull
        private String name;

        @NotNull
        private String namespace;

        @NotNull
        private String start;

        @NotNull
        private String state;

        @NotNull
        private String vin;

        /**
         * Kept as text, as received, beside a separate currency string. Nothing in this class parses
         * it into a number.
         */
        @NotNull
        private String amount;

        @NotNull
        private String currency;

        @NotNull
        public final String getAmount() {
            return this.amount;
        }

        @NotNull
        public final String getEndDate() {
            return this.endDate;
        }

        public final int getId() {
            return this.id;
        }

        @NotNull
        public final String getImageUrl() {
            return this.imageUrl;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }

        @NotNull
        public final String getPreciseState() {
            return this.preciseState;
        }

        @NotNull
        public final String getProductTypeText() {
            return this.productTypeText;
        }

        @NotNull
        public final String getStartDate() {
            return this.startDate;
        }

        /**
         * Positional accessor for the first property, tenantCode.
         */
        @NotNull
        public final String component1() {
            return this.tenantCode;
        }

        /**
         * Compares all twenty fields in declaration order, the same set that hashCode combines. id is
         * a primitive and is compared by value.
         */
        @Override

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TripItem)) {
                return false;
            }
            TripItem tripItem = (TripItem) other;
            if (!Intrinsics.areEqual(this.tenantCode, tripItem.tenantCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.vehicleCategoryCode, tripItem.vehicleCategoryCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.startDate, tripItem.startDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endDate, tripItem.endDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.plateNumber, tripItem.plateNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.preciseState, tripItem.preciseState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.productCode, tripItem.productCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.productTypeCode, tripItem.productTypeCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.productTypeText, tripItem.productTypeText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bookingDate, tripItem.bookingDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, tripItem.imageUrl)) {
                return false;
            }
            if (this.id != tripItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.login, tripItem.login)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, tripItem.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.namespace, tripItem.namespace)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.start, tripItem.start)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.state, tripItem.state)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.vin, tripItem.vin)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.amount, tripItem.amount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currency, tripItem.currency)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Every String field is dereferenced without a null check. If any of them is left null,
            // hashing the item, for example when adding it to a HashSet, throws NullPointerException.
            return (((((((((((((((((((((((((((((((((((((this.tenantCode.hashCode() * 31) + this.vehicleCategoryCode.hashCode()) * 31) + this.startDate.hashCode()) * 31) + this.endDate.hashCode()) * 31) + this.plateNumber.hashCode()) * 31) + this.preciseState.hashCode()) * 31) + this.productCode.hashCode()) * 31) + this.productTypeCode.hashCode()) * 31) + this.productTypeText.hashCode()) * 31) + this.bookingDate.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + Integer.hashCode(this.id)) * 31) + this.login.hashCode()) * 31) + this.name.hashCode()) * 31) + this.namespace.hashCode()) * 31) + this.start.hashCode()) * 31) + this.state.hashCode()) * 31) + this.vin.hashCode()) * 31) + this.amount.hashCode()) * 31) + this.currency.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "TripItem(tenantCode=" + this.tenantCode + ", vehicleCategoryCode=" + this.vehicleCategoryCode + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", plateNumber=" + this.plateNumber + ", preciseState=" + this.preciseState + ", productCode=" + this.productCode + ", productTypeCode=" + this.productTypeCode + ", productTypeText=" + this.productTypeText + ", bookingDate=" + this.bookingDate + ", imageUrl=" + this.imageUrl + ", id=" + this.id + ", login=" + this.login + ", name=" + this.name + ", namespace=" + this.namespace + ", start=" + this.start + ", state=" + this.state + ", vin=" + this.vin + ", amount=" + this.amount + ", currency=" + this.currency + ')';
        }
    }
}
