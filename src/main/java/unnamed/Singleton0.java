/*
 * Holds the single shared instance, built with BaseSingleton argument 0.
 */
package unnamed;

public final class Singleton0 extends BaseSingleton {

    public static final Singleton0 INSTANCE = new Singleton0();

    public Singleton0() {
        super(0);
    }
}
