/*
 * Abstract subclass of JobBoundTask that adds no members of its own.
 */
package unnamed;

public abstract class AbstractDecorator extends JobBoundTask {
}
