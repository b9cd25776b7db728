package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope every backend answer shares: "code" is "NIM-0" when the call succeeded and another
 * "NIM-n" naming the failure otherwise, "message" is the server's text. Subclasses add their own
 * "data" field. The getters carry no nullness annotation on purpose: Kotlin callers see platform
 * types, as they did with the original class.
 */
public class BaseModel {
    public static final String SUCCESS_CODE = "NIM-0";

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("message")
    private String message;

    public BaseModel() {
    }

    public BaseModel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The same "code", under the name the BaseResponse callers use.
     */
    public String getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
