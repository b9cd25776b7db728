/*
 * A CacheStore where get returns null for every key, and put neither stores a file nor uses the
 * callback.
 */
package unnamed;

import java.io.File;

// Cache implementation that never stores anything.
public class FileCache implements CacheStore {
    @Override
    public File get(CacheKey key) {
        return null;
    }

    @Override
    public void put(CacheKey key, CacheStore.CacheCallback callback) {

    }

    @Override
    public void clear() {

    }
}
