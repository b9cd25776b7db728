package unnamed;

/** Handles retries of the host app's requests. */
public interface RetryHandler {
}
