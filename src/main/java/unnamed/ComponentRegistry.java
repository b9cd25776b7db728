/*
 * Contract for an object cache looked up by size and type that can be trimmed or cleared under
 * memory pressure.
 */
package unnamed;

public interface ComponentRegistry {

    void trimMemory(int level);

    void clearMemory();

    <T> T getCached(int size, Class<T> type);

    <T> void putCached(T value);

    <T> T getCachedOrNull(int size, Class<T> type);
}
