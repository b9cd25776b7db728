/*
 * Shared singleton of a TypeNameDecoder subclass whose constructor passes zero to the parent.
 */
package unnamed;

@SuppressWarnings("Convert2Lambda")
public final class ArityZeroLambdaTwo extends TypeNameDecoder {
    public static final ArityZeroLambdaTwo instance = new ArityZeroLambdaTwo();

    public ArityZeroLambdaTwo() {
        super(0);
    }
}
