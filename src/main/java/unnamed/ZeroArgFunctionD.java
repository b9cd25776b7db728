/*
 * Provides a shared ZeroArgFunctionD instance, built by passing 0 to TypeNameDecoder.
 */
package unnamed;

public final class ZeroArgFunctionD extends TypeNameDecoder {
    public static final ZeroArgFunctionD INSTANCE = new ZeroArgFunctionD();

    public ZeroArgFunctionD() {
        super(0);
    }
}
