package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * SafeIterableMap that also keeps its entries in a HashMap for direct lookups by key.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class HashedCache<K, V> extends SafeIterableMap<K, V> {

    public final HashMap<K, Entry<K, V>> map = new HashMap<>();

    @Override
    public SafeIterableMap.Entry<K, V> get(K key) {
        return map.get(key);
    }

    public boolean contains(K key) {
        return map.containsKey(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        // An existing key keeps its old value, which is returned. Null means the pair was
        // inserted.
        Entry<K, V> node = get(key);
        if (node != null) {
            return node.mValue;
        }

        // Stores the entry created by the list insert so later get and contains skip the list
        // walk.
        map.put(key, put(key, value));

        return null;
    }

    @Override
    public V remove(K key) {
        V value = super.remove(key);
        // Removes from both structures so the map never holds an entry the list dropped.
        map.remove(key);
        return value;
    }

    /**
     * Returns the entry linked before the entry of the given key, or null if the key is absent.
     */
    public Map.Entry<K, V> getEntry(K key) {
        if (!contains(key))
            return null;
        return map.get(key).mPrevious;
    }
}
