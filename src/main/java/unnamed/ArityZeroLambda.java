/*
 * Single shared instance of a TypeNameDecoder subclass that passes zero to its parent constructor.
 */
package unnamed;

@SuppressWarnings("Convert2Lambda")
public final class ArityZeroLambda extends TypeNameDecoder {
    public static final ArityZeroLambda instance = new ArityZeroLambda();

    public ArityZeroLambda() {
        super(0);
    }
}
