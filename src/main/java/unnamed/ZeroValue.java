/*
 * TypeNameDecoder subclass with argument 0, exposed as a shared INSTANCE.
 */
package unnamed;

public final class ZeroValue extends TypeNameDecoder {
    public static final ZeroValue INSTANCE = new ZeroValue();

    public ZeroValue() {
        super(0);
    }
}
