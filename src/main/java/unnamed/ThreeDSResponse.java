/*
 * Gson response model whose data block holds three verification models, keyed by the JSON names
 * 3ds, otp and cvv.
 */
package unnamed;

import ae.velvolix.datamodel.ThreeDSModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreeDSResponse extends BaseModel {
    private ThreeDSData data;

    public ThreeDSData getData() {
        return data;
    }


    public class ThreeDSData {
        /**
         * Gson leaves a field null when its key is missing from the JSON, so each getter below can
         * return null.
         */
        @Expose
        @SerializedName("3ds")
        private ThreeDSModel threeDSModel;
        @Expose
        @SerializedName("otp")
        private ThreeDSModel otpModel;
        @Expose
        @SerializedName("cvv")
        private ThreeDSModel cvvModel;
        /**
         * payment has no Expose annotation and no getter.
         */
        Object payment;

        public ThreeDSModel getCvvModel() {
            return cvvModel;
        }

        public ThreeDSModel getOtpModel() {
            return otpModel;
        }

        public ThreeDSModel getThreeDSModel() {
            return threeDSModel;
        }
    }
}
