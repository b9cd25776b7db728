/*
 * A single instance of a TypeNameDecoder subclass, created when the class loads, with constructor
 * argument 0.
 */
package unnamed;

public final class DefaultTypeNameDecoder extends TypeNameDecoder {
    public static final DefaultTypeNameDecoder INSTANCE;

    static {
        INSTANCE = new DefaultTypeNameDecoder();
    }

    public DefaultTypeNameDecoder() {
        super(0);
    }
}
