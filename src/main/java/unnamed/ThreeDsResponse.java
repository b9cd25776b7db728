package unnamed;

import ae.velvolix.datamodel.ThreeDSModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreeDsResponse extends BaseModel {

    private ThreeDsData data;

    public ThreeDsData getData() {
        return data;
    }

    public class ThreeDsData {
        @SerializedName("3ds")
        @Expose
        private ThreeDSModel threeDSModel;

        @SerializedName("cvv")
        @Expose
        private ThreeDSModel cvvModel;

        public ThreeDSModel getCvvModel() {
            return cvvModel;
        }

        public ThreeDSModel getThreeDSModel() {
            return threeDSModel;
        }
    }
}
