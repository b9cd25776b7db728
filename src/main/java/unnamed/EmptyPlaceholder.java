/*
 * Singleton TypeNameDecoder built with the argument 0 and shared through INSTANCE.
 */
package unnamed;

public final class EmptyPlaceholder extends TypeNameDecoder {

    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();

    public EmptyPlaceholder() {
        super(0);
    }
}
