/*
 * Configures a Glide disk LRU cache that lives in a subdirectory of the app's cache directory. The
 * directory is looked up only when the factory asks the getter for it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

public final class ImageDiskCache extends DiskLruCacheFactory {
    public ImageDiskCache(final Context context) {
        // Default size is 262144000 bytes, which is 250 × 1024 × 1024.
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public ImageDiskCache(final Context context, final String directoryName, long maxSize) {
        super(
            new DiskLruCacheFactory.CacheDirectoryGetter() {
                @Override
                public File getCacheDirectory() {
                    File cacheDir = context.getCacheDir();
                    // A null cache directory yields null for the factory, and a null directoryName
                    // puts the cache directly in the cache directory.
                    if (cacheDir == null) {
                        return null;
                    }
                    if (directoryName != null) {
                        return new File(cacheDir, directoryName);
                    }
                    return cacheDir;
                }
            },
            maxSize);
    }
}
