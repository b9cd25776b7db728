/*
 * Single shared TypeNameDecoder built with argument 0, reached through obj.
 */
package unnamed;

public final class ReservedSlot extends TypeNameDecoder {
    public static final ReservedSlot obj = new ReservedSlot();

    public ReservedSlot() {
        super(0);
    }
}
