package unnamed;

/**
 * Answer of the password reset requests: only the envelope's code and message, read through
 * code() and message().
 */
public class AuthResponse extends BaseModel {

    public String code() {
        return getCode();
    }

    public String message() {
        return getMessage();
    }
}
