package unnamed;

import java.security.MessageDigest;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple key that wraps an object, and attempts to make a key for the object's equals and
 * hashcode method for a best effort  attempt to identify equivalent objects.
 *
 * <p> Any provided objects should have proper  equals and hashcode implementations.
 */
public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and toString never meet a null object.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key comes from toString, not equals, so equal objects with different string
        // forms get separate disk entries.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
