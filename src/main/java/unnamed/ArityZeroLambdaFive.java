/*
 * Shared singleton of an ArityLambda subclass that passes zero to the ArityLambda constructor.
 */
package unnamed;

@SuppressWarnings("Convert2Lambda")
public final class ArityZeroLambdaFive extends ArityLambda {
    public static final ArityZeroLambdaFive instance = new ArityZeroLambdaFive();

    public ArityZeroLambdaFive() {
        super(0);
    }
}
