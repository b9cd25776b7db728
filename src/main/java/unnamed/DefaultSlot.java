/*
 * Single shared TypeNameDecoder built with argument 0, reached through obj.
 */
package unnamed;

public final class DefaultSlot extends TypeNameDecoder {
    public static final DefaultSlot obj = new DefaultSlot();

    public DefaultSlot() {
        super(0);
    }
}
