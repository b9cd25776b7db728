/*
 * Subclass of ConfigBase that adds no members or overrides of its own.
 */
package unnamed;

public class ConfigBaseHolder extends ConfigBase {

}
