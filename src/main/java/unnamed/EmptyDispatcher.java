/*
 * Shared TypeNameDecoder singleton built with the argument 0.
 */
package unnamed;

public final class EmptyDispatcher extends TypeNameDecoder {
   public static final EmptyDispatcher instance = new EmptyDispatcher();

   public EmptyDispatcher() {
      super(0);
   }
}
