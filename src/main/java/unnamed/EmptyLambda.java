/*
 * Provides one shared instance, INSTANCE, of a BaseContainer subclass constructed with 0.
 */
package unnamed;

public final class EmptyLambda extends BaseContainer {

    public static final EmptyLambda INSTANCE = new EmptyLambda();

    public EmptyLambda() {
        super(0);
    }
}
