/*
 * Abstract contract for executing or posting Runnables and checking for the main thread.
 */
package unnamed;

public abstract class ThreadDispatcher {
   public abstract void execute(Runnable runnable);

   public abstract boolean isMainThread();

   public abstract void post(Runnable runnable);
}
