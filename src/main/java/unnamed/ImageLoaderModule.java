/*
 * Glide module base whose configuration hook changes nothing and whose allowManifestParsing
 * returns true.
 */
package unnamed;

import android.content.Context;

public abstract class ImageLoaderModule extends GlideModuleBase {
    public void configureGlide(Context context, com.bumptech.glide.GlideBuilder builder) {
        // No extra configuration
    }

    public boolean allowManifestParsing() {
        return true;
    }
}
