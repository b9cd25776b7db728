package unnamed;

/**
 * Shared instance; the public constructor still allows other instances to be created.
 */
public final class BackgroundDispatcher extends AbstractLambda {

    public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    public BackgroundDispatcher() {
        super(0);
    }
}
