package unnamed;

import com.google.gson.annotations.SerializedName;

/** The code that was sent to an email address, as the customer typed it. */
public class EmailOtpVerifyBody {
    @SerializedName("email")
    private String email;

    @SerializedName("code")
    private String code;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
