/*
 * Final dialog type that combines BaseDialog with Configurable and adds no members.
 */
package unnamed;

public final class ConfigurableDialog extends BaseDialog implements Configurable {

}
