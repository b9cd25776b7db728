/*
 * Zero-arity Kotlin Lambda subclass whose one shared object is INSTANCE.
 */
package unnamed;

public final class MainDispatcher extends kotlin.jvm.internal.Lambda {

    public static final MainDispatcher INSTANCE = new MainDispatcher();

    public MainDispatcher() {
        super(0);
    }
}
