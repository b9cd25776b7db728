package unnamed;

/**
 * Shared instance. The public constructor still allows other instances to be created.
 */
public final class MainDispatcher extends AbstractLambda {

    public static final MainDispatcher INSTANCE = new MainDispatcher();

    public MainDispatcher() {
        super(0);
    }
}
