/*
 * Provides a shared ZeroArgFunctionA instance, built by passing 0 to FunctionBase.
 */
package unnamed;

public final class ZeroArgFunctionA extends FunctionBase {
    public static final ZeroArgFunctionA INSTANCE = new ZeroArgFunctionA();

    public ZeroArgFunctionA() {
        super(0);
    }
}
