/*
 * Keyed store of CacheOption values that also serves as a cache key: equality and hashing follow
 * the stored map, and every stored pair is fed into a disk-cache digest.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final IndexedArrayMap<CacheOption<?>, Object> values = new HashCachingArrayMap<>();

    public <T> T get(CacheOption<T> option) {
        // containsKey is checked first so an explicitly stored null comes back as null, while an
        // absent option falls back to its default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.defaultValue();
    }

    public void putAll(Options other) {
        values.putAll(other.values);
    }

    public Options remove(CacheOption<?> option) {
        values.remove(option);
        return this;
    }

    public <T> Options set(CacheOption<T> option, T value) {
        values.put(option, value);
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            return values.equals(((Options) o).values);
        }
        return false;
    }


    @Override
    public int hashCode() {
        return values.hashCode();
    }


    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            // Pairs are visited by index in the map's own order, each through its option's update.
            updateDigest(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    public static <T> void updateDigest(CacheOption<T> option, Object value, MessageDigest messageDigest) {
        // Unchecked cast: values entered through set already have the option's type T.
        option.update((T) value, messageDigest);
    }
}
