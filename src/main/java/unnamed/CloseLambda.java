/*
 * Holds a shared singleton instance, built through TypeNameDecoder's constructor with 0.
 */
package unnamed;

public final class CloseLambda extends TypeNameDecoder {

    public static final CloseLambda obj = new CloseLambda();

    public CloseLambda() {
        super(0);
    }

}
