/*
 * Shared instance of TypeNameDecoder, constructed with argument 0.
 */
package unnamed;

public final class ZeroAlphaTransform extends TypeNameDecoder {

    public static final ZeroAlphaTransform INSTANCE = new ZeroAlphaTransform();

    public ZeroAlphaTransform() {
        super(0);
    }
}
