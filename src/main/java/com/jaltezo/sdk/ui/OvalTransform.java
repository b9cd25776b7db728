/*
 * Glide bitmap transformation that keeps only an oval part of the source and returns a crop around
 * it. transform sizes the oval from the source dimensions and stores the size in ovalWidth and
 * ovalHeight. It paints a white oval onto a new transparent bitmap and draws the source through it
 * with SRC_IN, so only pixels inside the oval stay. It then crops a box 5 pixels wider than the
 * oval on every side. equals, hashCode and updateDiskCacheKey read the stored size, so their
 * results follow the last transform call.
 */
package com.jaltezo.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

// Masks the image to a centered oval and crops around it.
public final class OvalTransform extends BitmapTransformation {
    public static final @NotNull byte[] cacheKeyBytes;
    public float ovalWidth = 1.0F;
    public float ovalHeight = 1.0F;
    public float topOffsetRatio = 0.13F;

    @Override
    @NotNull
    public Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "source");
        float screenWidth = (float)toTransform.getWidth();
        // The oval may take at most 45% of the source height.
        float screenHeight = (float)toTransform.getHeight() * 0.45F;
        float ovalWidthTemp = 0.73F * screenWidth;
        float aspectRatio = 0.77F;
        // Example: a 1000x2000 source gives ovalWidthTemp 730 and screenHeight 900, a ratio of
        // about 0.81, which is not below 0.77, so the height becomes 900 and the width 693.
        float aspectRatioTemp = ovalWidthTemp / screenHeight;
        // Below 0.77 the width is the limit, so the oval keeps 73% of the width and takes its
        // height from the 0.77 ratio.
        if (aspectRatioTemp < aspectRatio) {
            this.ovalWidth = ovalWidthTemp;
            this.ovalHeight = this.ovalWidth / aspectRatio;
        } else {
            this.ovalHeight = screenHeight;
            this.ovalWidth = this.ovalHeight * aspectRatio;
        }

        // Centres the oval horizontally and puts its top topOffsetRatio down the source; in the
        // example left is 153.5, top 260 and bottom 1160.
        float left = ((float)toTransform.getWidth() - this.ovalWidth) / (float)2;
        float top = (float)toTransform.getHeight() * this.topOffsetRatio;
        float right = left + this.ovalWidth;
        float bottom = top + this.ovalHeight;
        RectF oval = new RectF(left, top, right, bottom);
        Bitmap img =
                Bitmap.createBitmap(
                        toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888
                );
        Rect rect = new Rect(0, 0, toTransform.getWidth(), toTransform.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        Paint paint2 = new Paint();
        paint2.setColor(Color.parseColor("#D8D8DC"));
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(5.0F);
        paint2.setStyle(Paint.Style.STROKE);
        Canvas canvas = new Canvas(img);
        canvas.drawOval(oval, paint);
        // SRC_IN keeps source pixels only where the oval was already drawn and leaves the rest
        // transparent, so the oval must be drawn before the source.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect draws the whole source into rect, which is the same size as the
        // source.
        canvas.drawBitmap(toTransform, (Rect)null, rect, paint);
        Bitmap.createBitmap(img, (int)left, (int)top, (int)this.ovalWidth, (int)this.ovalHeight);
        // Grows the oval by 5 pixels on each side, and roundOut widens the fractional edges to
        // whole pixels.
        RectF outerOval = new RectF(oval.left - 5.0F, oval.top - 5.0F, oval.right + 5.0F, oval.bottom + 5.0F);

        Bitmap bitmap2 = img;
        Intrinsics.checkNotNull(bitmap2);
        Rect rect2 = new Rect();
        outerOval.roundOut(rect2);
        // In the example rect2 is left 148, top 255, right 852, bottom 1165.
        return com.jaltezo.sdk.utils.image.BitmapOps.BitmapRotator.crop(bitmap2, rect2, 0.0F, 0.0F);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares only the oval size; topOffsetRatio is not part of equality.
        return other instanceof OvalTransform ? this.ovalWidth == ((OvalTransform)other).ovalWidth && this.ovalHeight == ((OvalTransform)other).ovalHeight : false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(378257473, Util.hashCode(this.ovalWidth, Util.hashCode(this.ovalHeight)));
    }

    @Override
    public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        List<byte[]> parts = new ArrayList<>();
        parts.add(cacheKeyBytes);
        // Each float is written as 4 bytes in ByteBuffer's default big-endian order, after the
        // fixed identifier and before a 2-byte marker char.
        parts.add(ByteBuffer.allocate(4).putFloat(this.ovalWidth).array());
        parts.add(ByteBuffer.allocate(4).putFloat(this.ovalHeight).array());
        parts.add(ByteBuffer.allocate(2).putChar('f').array());
        int i = 0;

        for(int size = parts.size(); i < size; ++i) {
            byte[] part = parts.get(i);
            messageDigest.update(part);
        }

    }

    static {
        // A fixed identifier that is hashed first into every disk cache key this class writes.
        byte[] bytes = "com.jaltezo.common.ui.OvalTransform".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        cacheKeyBytes = bytes;
    }
}
