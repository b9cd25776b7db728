/*
 * A single shared Kotlin Lambda instance declared with arity 0.
 */
package unnamed;

public final class ZeroDefault extends kotlin.jvm.internal.Lambda {

    public static final ZeroDefault INSTANCE = new ZeroDefault();

    public ZeroDefault() {
        super(0);
    }
}
