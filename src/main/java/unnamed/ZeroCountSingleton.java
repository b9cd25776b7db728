/*
 * Single shared instance of a CountBase subclass, created by passing 0 to its super constructor.
 */
package unnamed;

public final class ZeroCountSingleton extends CountBase {
    public static final ZeroCountSingleton INSTANCE = new ZeroCountSingleton();

    public ZeroCountSingleton() {
        super(0);
    }
}
