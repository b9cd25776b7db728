/*
 * Single shared instance of a TypeNameDecoder subclass, also created by passing 0 to its super
 * constructor.
 */
package unnamed;

public final class ZeroSizeSingleton extends TypeNameDecoder {
    public static final ZeroSizeSingleton INSTANCE = new ZeroSizeSingleton();

    public ZeroSizeSingleton() {
        super(0);
    }
}
