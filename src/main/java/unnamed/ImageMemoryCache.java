/*
 * Glide memory cache built on LruCache, keyed by Key and sized by each resource's own getSize.
 * trimMemory either empties the cache or halves it depending on the system trim level. Each
 * evicted non-null resource is reported to the listener set through setResourceRemovedListener,
 * when one is set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public class ImageMemoryCache extends LruCache<Key, Resource<?>> implements MemoryCache {

    public MemoryCache.ResourceRemovedListener listener;

    public ImageMemoryCache(long size) {
        super(size);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // Background level or higher empties the cache. UI-hidden or running-critical trims it to
        // half its maximum, so a 100 MB cache drops to 50 MB. Lower running levels leave it
        // unchanged.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize(getMaxSize() / 2L);
        }
    }

    @Override
    public void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getSize(Resource<?> value) {
        if (value == null) {
            // A null value falls back to LruCache's default size.
            return super.getSize(null);
        } else {
            return value.getSize();
        }
    }

    @Override
    public void onItemEvicted(Key key, Resource<?> oldValue) {
        if (this.listener != null && oldValue != null) {
            this.listener.onResourceRemoved(oldValue);
        }

    }
}
