/*
 * Provides a shared ZeroArgFunctionB instance, built by passing 0 to TypeNameDecoder.
 */
package unnamed;

public final class ZeroArgFunctionB extends TypeNameDecoder {
    public static final ZeroArgFunctionB INSTANCE = new ZeroArgFunctionB();

    public ZeroArgFunctionB() {
        super(0);
    }
}
