/*
 * Glide request listener that logs load failures under the PrefetchResource tag and otherwise
 * leaves Glide's handling unchanged.
 */
package com.jaltezo.sdk.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.jaltezo.common.log.LogKt;

import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PrefetchRequestListener implements RequestListener {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
        LogKt.TraceLog("PrefetchResource", "onLoadFailed() " + e);
        // Returning false leaves the failure unhandled, so Glide still passes it on to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Returning false lets Glide hand the resource to the target as usual.
        return false;
    }
}
