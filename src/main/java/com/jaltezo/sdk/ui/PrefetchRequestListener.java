package com.jaltezo.sdk.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.jaltezo.common.log.LogKt;

import org.jetbrains.annotations.Nullable;

import unnamed.n42;
import unnamed.oj2;

/**
 * Both callbacks return false, which in Glide leaves the normal handling of the target in place.
 */
public final class PrefetchRequestListener implements n42 {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable oj2 target, boolean isFirstResource) {
        // Failures are only logged, never retried.
        LogKt.TraceLog("PrefetchResource", "onLoadFailed() " + e);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, oj2 target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
