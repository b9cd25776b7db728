/*
 * Per-thread flag that TimeoutRunner sets for interruptible tasks and then removes.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal flag = new ThreadLocal<>();
}
