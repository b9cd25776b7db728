/*
 * Shared INSTANCE of a TypeNameDecoder that is constructed with 0.
 */
package unnamed;

public final class ZeroFlag extends TypeNameDecoder {
    public static final ZeroFlag INSTANCE = new ZeroFlag();

    public ZeroFlag() {
        super(0);
    }
}
