/*
 * Shared zero-arity lambda object, exposed as the INSTANCE singleton.
 */
package unnamed;

public final class UnitLambda extends ArityBase {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(0);
    }
}
