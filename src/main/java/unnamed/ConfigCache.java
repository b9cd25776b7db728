package unnamed;

/** The SDK's cached configuration. */
public class ConfigCache {
}
