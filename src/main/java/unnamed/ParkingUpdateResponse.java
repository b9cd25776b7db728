package unnamed;

import com.google.gson.annotations.SerializedName;

/** Answer of the parking update; an error body carries "error" with the reason. */
public class ParkingUpdateResponse extends BaseModel {
    @SerializedName("error")
    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
