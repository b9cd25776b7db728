package unnamed;

public final class NoneEntry extends TypeNameDecoder {
    /**
     * Shared instance. The constructor passes 0 to the TypeNameDecoder base.
     */
    public static final NoneEntry INSTANCE = new NoneEntry();

    public NoneEntry() {
        super(0);
    }
}
