/*
 * A BaseCounter whose constructor always passes 0 to the superclass.
 */
package unnamed;

public final class ZeroValueNode extends BaseCounter {
   public ZeroValueNode() {
      super(0);
   }
}
