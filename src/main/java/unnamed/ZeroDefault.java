package unnamed;

public final class ZeroDefault extends ZeroArgFunctionBase {

    /**
     * Shared instance. The public constructor still allows creating others.
     */
    public static final ZeroDefault INSTANCE = new ZeroDefault();

    public ZeroDefault() {
        super(0);
    }
}
