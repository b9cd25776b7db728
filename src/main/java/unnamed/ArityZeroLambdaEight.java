/*
 * One shared instance of a TypeNameDecoder subclass whose constructor hands zero to the parent.
 */
package unnamed;

@SuppressWarnings("Convert2Lambda")
public final class ArityZeroLambdaEight extends TypeNameDecoder {
    public static final ArityZeroLambdaEight instance = new ArityZeroLambdaEight();

    public ArityZeroLambdaEight() {
        super(0);
    }
}
