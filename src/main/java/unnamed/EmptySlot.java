/*
 * Single shared TypeNameDecoder built with argument 0, reached through obj.
 */
package unnamed;

public final class EmptySlot extends TypeNameDecoder {
    public static final EmptySlot obj = new EmptySlot();

    public EmptySlot() {
        super(0);
    }
}
