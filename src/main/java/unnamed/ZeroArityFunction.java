/*
 * Shared singleton of TypeNameDecoder built with the argument 0.
 */
package unnamed;

public final class ZeroArityFunction extends TypeNameDecoder {
   public static final ZeroArityFunction INSTANCE = new ZeroArityFunction();

   public ZeroArityFunction() {
      super(0);
   }
}
