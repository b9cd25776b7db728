/*
 * Shared singleton of a Kotlin lambda class of arity zero.
 */
package unnamed;

public final class NoOpScheduler extends kotlin.jvm.internal.Lambda {
    public static final NoOpScheduler INSTANCE = new NoOpScheduler();

    public NoOpScheduler() {
        super(0);
    }

}
