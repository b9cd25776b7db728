/*
 * Exposes one shared INSTANCE of a TypeNameDecoder subclass built with argument 0.
 */
package unnamed;

public final class IdentityLambda extends TypeNameDecoder {
    public static final IdentityLambda INSTANCE = new IdentityLambda();

    public IdentityLambda() {
        super(0);
    }
}
