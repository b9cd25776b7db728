/*
 * Abstract value producer: subclasses return a value from get().
 */
package unnamed;

public abstract class Supplier {
   public Supplier() {
   }

   public Supplier(int i) {
      this();
   }

   public abstract Object get();
}
