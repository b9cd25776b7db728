/*
 * Zero-argument lambda kept as the shared INSTANCE singleton.
 */
package unnamed;

public final class ZeroArgLambda extends LambdaBase {
    public static final ZeroArgLambda INSTANCE = new ZeroArgLambda();

    public ZeroArgLambda() {
        super(0);
    }
}
