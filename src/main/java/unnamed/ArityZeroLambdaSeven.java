/*
 * Shared singleton of a TypeNameDecoder subclass whose only constructor passes zero upward.
 */
package unnamed;

@SuppressWarnings("Convert2Lambda")
public final class ArityZeroLambdaSeven extends TypeNameDecoder {
    public static final ArityZeroLambdaSeven instance = new ArityZeroLambdaSeven();

    public ArityZeroLambdaSeven() {
        super(0);
    }
}
