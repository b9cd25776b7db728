/*
 * Bounded stack of reusable objects. release pushes while there is room, and acquire pops the most
 * recently released item, or returns null when the pool is empty.
 */
package unnamed;

public class ObjectPool<T> implements RecyclePool<T> {

   public final Object[] pool;
   public int size;

   public ObjectPool(int maxPoolSize) {
      if (maxPoolSize <= 0) {
         throw new IllegalArgumentException("The max pool size must be > 0");
      }
      this.pool = new Object[maxPoolSize];
   }

   @Override
   public boolean release(T e) {
      if (this.size < this.pool.length) {
         this.pool[this.size] = e;
         ++this.size;
         return true;
      }
      return false;
   }

   @Override
   public T acquire() {
      T e = null;
      if (this.size > 0) {
         int i = this.size - 1;
         e = (T) this.pool[i];
         // Clearing the slot stops the pool holding a reference to an object it has handed out.
         this.pool[i] = null;
         this.size--;
      }

      return e;
   }

   @Override
   public void releaseAll(T[] values, int length) {
      // length is clamped to the array size, and items past capacity are dropped. With capacity 4
      // and 3 pooled, only values[0] is kept.
      if (length > values.length) {
         length = values.length;
      }

      for (int i = 0; i < length; i++) {
         T value = values[i];
         if (this.size < this.pool.length) {
            this.pool[this.size] = value;
            ++this.size;
         }
      }
   }
}
