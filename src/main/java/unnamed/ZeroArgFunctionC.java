/*
 * Provides a shared ZeroArgFunctionC instance, built by passing 0 to TypeNameDecoder.
 */
package unnamed;

public final class ZeroArgFunctionC extends TypeNameDecoder {
    public static final ZeroArgFunctionC INSTANCE = new ZeroArgFunctionC();

    public ZeroArgFunctionC() {
        super(0);
    }
}
