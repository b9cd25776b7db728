/*
 * Single shared instance of a TypeNameDecoder subclass built by passing zero to its parent.
 */
package unnamed;

@SuppressWarnings("Convert2Lambda")
public final class ArityZeroLambdaFour extends TypeNameDecoder {
    public static final ArityZeroLambdaFour instance = new ArityZeroLambdaFour();

    public ArityZeroLambdaFour() {
        super(0);
    }
}
