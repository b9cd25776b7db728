/*
 * A FlagBase subclass, typed on FlagValue, that passes false to its super constructor.
 */
package unnamed;

public final class DefaultFilterState extends FlagBase<FlagValue> {
    public DefaultFilterState() {
        super(false);
    }
}
