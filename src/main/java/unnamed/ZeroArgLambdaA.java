/*
 * Exposes one shared instance, constructed by passing 0 to the d73 superclass constructor.
 */
package unnamed;

public final class ZeroArgLambdaA extends d73 {
    public static final ZeroArgLambdaA INSTANCE = new ZeroArgLambdaA();

    public ZeroArgLambdaA() {
        super(0);
    }

}
