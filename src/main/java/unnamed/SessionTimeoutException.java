/*
 * Application exception with no code and a fixed session-timeout message.
 */
package unnamed;

public final class SessionTimeoutException extends AppException {
    public SessionTimeoutException() {
        super(null, "The session timed out", 1, null);
    }
}
