/*
 * Single shared TypeNameDecoder entry built with the argument 0.
 */
package unnamed;

public final class EmptyEntry extends TypeNameDecoder {
    public static final EmptyEntry INSTANCE = new EmptyEntry();

    public EmptyEntry() {
        super(0);
    }
}
