package unnamed;

import com.google.gson.annotations.SerializedName;

/** Answer of applying a promo code; "data" carries the text to show when it was applied. */
public class PromoCodeResponse extends BaseModel {
    @SerializedName("data")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
