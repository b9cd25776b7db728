/*
 * Sets Glide's defaults for the whole app. Requests skip the memory cache unless they override
 * this, and Glide picks the disk cache strategy itself. Drawables fade in using the app's fade_in
 * animation, and logging is limited to errors.
 */
package ae.velvolix.utils;

import ae.velvolix.R;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.GlideBuilder;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.annotation.GlideModule;

@GlideModule
public final class EkarGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NotNull Context context, @NotNull GlideBuilder builder) {
        // With the memory cache off, each load is read again from the disk cache or the source, so
        // repeated images cost a decode each time.
        builder.setDefaultRequestOptions(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        builder.setDefaultTransitionOptions(Drawable.class, GenericTransitionOptions.with(R.anim.fade_in));
        // 6 is android.util.Log.ERROR
        builder.setLogLevel(6);
    }
}
