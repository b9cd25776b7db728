/*
 * Single shared instance of an ArityLambda subclass constructed by passing zero to the parent.
 */
package unnamed;

@SuppressWarnings("Convert2Lambda")
public final class ArityZeroLambdaThree extends ArityLambda {
    public static final ArityZeroLambdaThree instance = new ArityZeroLambdaThree();

    public ArityZeroLambdaThree() {
        super(0);
    }
}
