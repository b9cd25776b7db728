/*
 * Gson model for a payment response whose data object holds two ThreeDSModel entries, keyed "3ds"
 * and "cvv", plus a reservation and a leasing delivery. Gson fills the fields from the matching
 * JSON names, and callers read them through getters only.
 */
package unnamed;

import ae.velvolix.datamodel.ThreeDSModel;
import ae.velvolix.datamodel.nimbus.CurrentReservation;
import ae.velvolix.lease.datamodel.LeasingState;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreeDsResponse extends BaseModel {

    private ThreeDsData data;

    public ThreeDsData getData() {
        return data;
    }

    public class ThreeDsData {
        /**
         * "3ds" starts with a digit and cannot be a Java field name, so the key is given here.
         */
        @SerializedName("3ds")
        @Expose
        private ThreeDSModel threeDSModel;

        @SerializedName("cvv")
        @Expose
        private ThreeDSModel cvvModel;

        /** The reservation the payment confirmed or extended, for reservation payments. */
        @SerializedName("reservation")
        @Expose
        private CurrentReservation reservation;

        /** The leasing delivery the payment ordered, for order payments. */
        @SerializedName("delivery")
        @Expose
        private LeasingState.Delivery delivery;

        public CurrentReservation getReservation() {
            return reservation;
        }

        public LeasingState.Delivery getDelivery() {
            return delivery;
        }

        public ThreeDSModel getCvvModel() {
            return cvvModel;
        }

        public ThreeDSModel getThreeDSModel() {
            return threeDSModel;
        }
    }
}
