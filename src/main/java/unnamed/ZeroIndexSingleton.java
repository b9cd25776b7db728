/*
 * Single shared instance of a TypeNameDecoder subclass, created by passing 0 to its super
 * constructor.
 */
package unnamed;

public final class ZeroIndexSingleton extends TypeNameDecoder {
    public static final ZeroIndexSingleton INSTANCE = new ZeroIndexSingleton();

    public ZeroIndexSingleton() {
        super(0);
    }
}
