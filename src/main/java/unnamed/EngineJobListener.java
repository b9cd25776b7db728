/*
 * Callback through which a Glide EngineJob reports, together with its CacheKey, either its
 * finished resource or its cancellation.
 */
package unnamed;

public interface EngineJobListener {

    void onJobCompleted(com.bumptech.glide.load.engine.EngineJob<?> engineJob, CacheKey key, com.bumptech.glide.load.engine.EngineResource<?> resource);

    void onJobCancelled(com.bumptech.glide.load.engine.EngineJob<?> engineJob, CacheKey key);

}
