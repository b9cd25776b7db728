/*
 * Joins ViewDataBindingBase and Lifecycle2, declaring nothing of its own.
 */
package unnamed;

public abstract class BaseBinding2 extends ViewDataBindingBase implements Lifecycle2 {
}
