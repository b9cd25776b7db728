package ae.velvolix.utils;

import ae.velvolix.R;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.GlideBuilder;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ImageLoaderModule;
import unnamed.ImageRequestOptions;
import com.bumptech.glide.GenericTransitionOptions;

public final class EkarGlideModule extends ImageLoaderModule {
    @Override
    public void configureGlide(@NotNull Context context, @NotNull GlideBuilder builder) {
        // These defaults apply to every image request that does not set its own options.
        builder.setDefaultRequestOptions(new ImageRequestOptions().withDefaults().setSkipCache(true).cacheStrategy(DiskCacheStrategy.AUTOMATIC));
        // Any drawable load fades in with the fade_in animation unless the request overrides it.
        builder.setDefaultTransitionOptions(Drawable.class, GenericTransitionOptions.with(R.anim.fade_in));
        // 6 is android.util.Log.ERROR
        builder.setLogLevel(6);
    }
}
