/*
 * Abstract base whose int constructor ignores its argument and calls the no-argument one.
 */
package unnamed;

public abstract class BaseContainer {
    public BaseContainer() {
    }

    public BaseContainer(int i) {
        this();
    }
}
