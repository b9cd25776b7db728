/*
 * Wraps a throwable in ThrowableHolder, always passing 0 as the second argument.
 */
package unnamed;

public final class ThrowableWrapper
extends ThrowableHolder {
    public ThrowableWrapper(Throwable throwable) {
        super(throwable, 0);
    }
}
