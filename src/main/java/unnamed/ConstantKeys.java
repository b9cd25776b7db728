/*
 * Holds fifteen string constants, each filled once during class initialization by calling decode()
 * on the shared instance of its matching source class; the class is abstract and purely static,
 * and only keyL and keyM have getters.
 */
package unnamed;

public abstract class ConstantKeys {
    public static final String keyA;
    public static final String keyB;
    public static final String keyC;
    public static final String keyD;
    public static final String keyE;
    public static final String keyF;
    public static final String keyG;
    public static final String keyH;
    public static final String keyI;
    public static final String keyJ;
    public static final String keyK;
    public static final String keyL;
    public static final String keyM;
    public static final String keyN;
    public static final String keyO;

    static {
        // Runs in field order on first use of the class; an exception from any decode() fails
        // class initialization, so none of the keys become readable afterwards.
        keyA = KeyASource.INSTANCE.decode();
        keyB = KeyBSource.INSTANCE.decode();
        keyC = KeyCSource.INSTANCE.decode();
        keyD = KeyDSource.INSTANCE.decode();
        keyE = KeyESource.INSTANCE.decode();
        keyF = KeyFSource.INSTANCE.decode();
        keyG = KeyGSource.INSTANCE.decode();
        keyH = KeyHSource.INSTANCE.decode();
        keyI = KeyISource.INSTANCE.decode();
        keyJ = KeyJSource.INSTANCE.decode();
        keyK = KeyKSource.INSTANCE.decode();
        keyL = KeyLSource.INSTANCE.decode();
        keyM = KeyMSource.INSTANCE.decode();
        keyN = KeyNSource.INSTANCE.decode();
        keyO = KeyOSource.INSTANCE.decode();
    }

    public static final String getKeyM() {
        return keyM;
    }

    public static final String getKeyL() {
        return keyL;
    }
}
