/*
 * Holds one shared NoArgAction instance, a d73 built with argument 0.
 */
package unnamed;

public final class NoArgAction extends d73 {
   public static final NoArgAction INSTANCE;

   public NoArgAction() {
      super(0);
   }

   static {
      NoArgAction instance = new NoArgAction();
      INSTANCE = instance;
   }
}
