/*
 * A single instance of a ZeroArgLambdaBase subclass, created when the class loads, that passes 0
 * to its constructor.
 */
package unnamed;

public final class EmptyZeroArgLambda extends ZeroArgLambdaBase {
    public static final EmptyZeroArgLambda INSTANCE;

    static {
        INSTANCE = new EmptyZeroArgLambda();
    }

    public EmptyZeroArgLambda() {
        super(0);
    }
}
