package unnamed;

/** Handles the host app's requests. */
public interface RequestHandler {
}
