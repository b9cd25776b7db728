package unnamed;

/** The push settings the server gives. */
public class PushConfig {
}
