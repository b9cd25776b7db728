/*
 * Shared singleton of a Kotlin Lambda subclass; the zero passed to Lambda is its arity.
 */
package unnamed;

@SuppressWarnings("Convert2Lambda")
public final class ArityZeroLambdaSix extends kotlin.jvm.internal.Lambda {
    public static final ArityZeroLambdaSix instance = new ArityZeroLambdaSix();

    public ArityZeroLambdaSix() {
        super(0);
    }
}
