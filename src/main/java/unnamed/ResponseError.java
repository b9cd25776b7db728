package unnamed;

/**
 * The "error" object of a backend reply that failed: the backend's code (e.g. "NIM-12") and the
 * text to show the user.
 */
public class ResponseError {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
