/*
 * Keeps one i73 value in a final field set by the constructor.
 */
package unnamed;

public final class ConfigHolder {

    public final i73 config;

    public ConfigHolder(i73 config) {
        this.config = config;
    }
}
