/*
 * Exposes one shared INSTANCE of a TypeNameDecoder subclass built with argument 0.
 */
package unnamed;

public final class ArityZeroLambda2 extends TypeNameDecoder {
    public static final ArityZeroLambda2 INSTANCE = new ArityZeroLambda2();

    public ArityZeroLambda2() {
        super(0);
    }
}
