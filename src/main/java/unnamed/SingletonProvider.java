package unnamed;

public abstract class SingletonProvider {

    /**
     * Shared instance, created on first use.
     */
    public static SingletonProvider ourInstance;

    /**
     * Returns the shared instance, creating a {@link DefaultSingletonProvider} the first time.
     */
    public static SingletonProvider getInstance() {
        // ourInstance is public and non-final; a value assigned beforehand is returned instead of
        // the default.
        if (ourInstance == null) {
            ourInstance = new DefaultSingletonProvider();
        }
        return ourInstance;
    }
}
