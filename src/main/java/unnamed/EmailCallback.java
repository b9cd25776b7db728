/*
 * Callback contract for email checks: an availability query, a per-email result, and an error
 * message.
 */
package unnamed;

public interface EmailCallback {

    boolean isAvailable(String email);
    void onResult(String email, EmailResult result);
    void onError(String error);

}
