/*
 * Exposes one shared INSTANCE, whose superclass is given 0 at construction.
 */
package unnamed;

public final class ZeroArgLambdaC extends d73 {
    public static final ZeroArgLambdaC INSTANCE = new ZeroArgLambdaC();

    public ZeroArgLambdaC() {
        super(0);
    }

}
