/*
 * Shared singleton TypeNameDecoder built with the constructor argument 0.
 */
package unnamed;

public final class NoneValue extends TypeNameDecoder {
    public final static NoneValue INSTANCE = new NoneValue();

    public NoneValue() {
        super(0);
    }
}
