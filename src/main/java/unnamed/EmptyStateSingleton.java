/*
 * Single shared instance of a TypeNameDecoder subclass, created by passing 0 to its super
 * constructor.
 */
package unnamed;

public final class EmptyStateSingleton extends TypeNameDecoder {
    public static final EmptyStateSingleton INSTANCE = new EmptyStateSingleton();

    public EmptyStateSingleton() {
        super(0);
    }
}
