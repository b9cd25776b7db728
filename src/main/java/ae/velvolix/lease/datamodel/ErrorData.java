package ae.velvolix.lease.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/** The "data" object of a leasing error answer: the server's error code and its message. */
public final class ErrorData {

    @SerializedName("code")
    @Nullable
    private String code;

    @SerializedName("message")
    @Nullable
    private String message;

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "ErrorData(code=" + this.code + ", message=" + this.message + ")";
    }
}
