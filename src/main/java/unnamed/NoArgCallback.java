/*
 * Holds one shared NoArgCallback instance, a d73 constructed with argument 0.
 */
package unnamed;

public final class NoArgCallback extends d73 {
   public static final NoArgCallback INSTANCE;

   public NoArgCallback() {
      super(0);
   }

   static {
      NoArgCallback instance = new NoArgCallback();
      INSTANCE = instance;
   }
}
