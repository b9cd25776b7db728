/*
 * Abstract base whose int constructor ignores its argument and delegates to the no-argument
 * constructor.
 */
package unnamed;

public abstract class BaseHolder {

    public BaseHolder() {
    }

    public BaseHolder(int marker) {
        this();
    }
}
