package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a password change: on success "data" holds the confirmation text, on failure the
 * error body holds "error" with the reason.
 */
public class ChangePasswordResponse extends BaseModel {
    @SerializedName("data")
    private Text data;

    @SerializedName("error")
    private Text error;

    public Text getData() {
        return data;
    }

    public Text getError() {
        return error;
    }

    public static class Text {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
