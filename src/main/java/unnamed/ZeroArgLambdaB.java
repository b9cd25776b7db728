/*
 * Exposes one shared instance, built by passing 0 to the superclass constructor.
 */
package unnamed;

public final class ZeroArgLambdaB extends d73 {
    public static final ZeroArgLambdaB INSTANCE = new ZeroArgLambdaB();

    public ZeroArgLambdaB() {
        super(0);
    }

}
