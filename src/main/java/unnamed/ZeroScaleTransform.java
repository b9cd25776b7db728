/*
 * Shared instance of TypeNameDecoder, constructed with argument 0.
 */
package unnamed;

public final class ZeroScaleTransform extends TypeNameDecoder {

    public static final ZeroScaleTransform INSTANCE = new ZeroScaleTransform();

    public ZeroScaleTransform() {
        super(0);
    }
}
