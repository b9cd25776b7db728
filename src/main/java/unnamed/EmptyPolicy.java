/*
 * Shared singleton of a zero-argument function object built on ZeroArgFunctionBase.
 */
package unnamed;

public final class EmptyPolicy extends ZeroArgFunctionBase {
    public static final EmptyPolicy INSTANCE = new EmptyPolicy();

    public EmptyPolicy() {
        super(0);
    }
}
