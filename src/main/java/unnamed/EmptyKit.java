/*
 * Holds one shared instance of its base class, constructed with argument 0.
 */
package unnamed;

public final class EmptyKit extends TypeNameDecoder {
    public static final EmptyKit instance = new EmptyKit();

    public EmptyKit() {
        super(0);
    }
}
