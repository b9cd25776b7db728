/*
 * Holds a shared singleton instance, built through TypeNameDecoder's constructor with 0.
 */
package unnamed;

public final class ResetLambda extends TypeNameDecoder {

    public static final ResetLambda obj = new ResetLambda();

    public ResetLambda() {
        super(0);
    }

}
