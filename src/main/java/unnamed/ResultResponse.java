/*
 * Gson-mapped response holding an error and card data, whose only field says whether the card is
 * mada, read from the is_mada key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultResponse extends BaseModel {

    private String createdDate;

    private ResponseError error;
    private CardInfo data;

    public CardInfo getData() {
        return data;
    }

    public ResponseError getError() {
        return error;
    }

    public class CardInfo {

        @Expose
        @SerializedName("is_mada")
        private boolean isMada;

        public boolean isMada() {
            return isMada;
        }
    };
}
