/*
 * Zero-arity Kotlin Lambda subclass, shared through a single INSTANCE object.
 */
package unnamed;

public final class BackgroundDispatcher extends kotlin.jvm.internal.Lambda {

    public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    public BackgroundDispatcher() {
        super(0);
    }
}
