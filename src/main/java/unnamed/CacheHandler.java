package unnamed;

/** Handles the host app's cache requests. */
public interface CacheHandler {
}
