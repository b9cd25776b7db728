/*
 * Glide bitmap transformation that keeps a rounded rectangle of the aspect ratio given to the
 * constructor and crops the result to it. transform fits the rectangle into a box of 95.8% of the
 * source width by 63.5% of its height and centres it horizontally. It places the rectangle inside
 * that box, which starts 13.1% down the source, masks the source through it, and stores the
 * computed sizes and offsets in the public fields. equals, hashCode and updateDiskCacheKey read
 * rectWidth, rectHeight and aspectRatio, so instances compare by the ratio and by the last
 * computed size.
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

// Masks the image to a centered rounded rectangle of the given aspect ratio and crops to it.
public final class RectTransform extends BitmapTransformation {
    public static final @NotNull byte[] cacheKeyBytes;
    public float rectWidth = 1.0F;
    public float rectHeight = 1.0F;
    public float offsetX = 1.0F;
    public float offsetY = 1.0F;
    public float scaledHeight = 1.0F;
    public float scaledWidth = 1.0F;
    public float aspectRatio;

    @Override
    @NotNull
    public Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "source");
        float screenHeight = (float)toTransform.getHeight();
        this.scaledHeight = 0.635F * (float)toTransform.getHeight();
        this.scaledWidth = 0.958F * (float)toTransform.getWidth();
        // Example with aspectRatio 0.75 and a 1000x2000 source: the box is 958x1270, a ratio of
        // about 0.754, which is not below 0.75, so the height becomes 1270 and the width 952.5.
        float aspectRatioTemp = this.scaledWidth / this.scaledHeight;
        // If the box is narrower than the target ratio, the width is the limit; otherwise the
        // height is.
        if (aspectRatioTemp < this.aspectRatio) {
            this.rectWidth = this.scaledWidth;
            this.rectHeight = this.rectWidth / this.aspectRatio;
        } else {
            this.rectHeight = this.scaledHeight;
            this.rectWidth = this.rectHeight * this.aspectRatio;
        }

        // In the example, (1000 - 952.5) / 2 gives 23.75.
        this.offsetX = ((float)toTransform.getWidth() - this.rectWidth) / (float)2;
        // Centres the rectangle vertically in the box, whose top is 13.1% down; in the example 262
        // + 0 gives 262.
        this.offsetY = 0.131F * screenHeight + (this.scaledHeight - this.rectHeight) / (float)2;
        RectF oval = new RectF(this.offsetX, this.offsetY, this.offsetX + this.rectWidth, this.offsetY + this.rectHeight);
        Bitmap img = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(0, 0, toTransform.getWidth(), toTransform.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        Canvas canvas = new Canvas(img);
        // Rounds the corners with a 25-pixel radius on both axes.
        canvas.drawRoundRect(oval, 25.0F, 25.0F, paint);
        // SRC_IN keeps source pixels only inside the rounded rectangle already drawn, so the
        // drawing order matters.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, (Rect)null, rect, paint);
        Bitmap.createBitmap(img, (int)oval.left, (int)oval.top, (int)this.rectWidth, (int)this.rectHeight);

        Bitmap bitmap2 = img;
        Intrinsics.checkNotNull(bitmap2);
        // Each crop coordinate is cut to an int, so the example crops left 23, top 262, right 975,
        // bottom 1532.
        return com.jaltezo.sdk.utils.image.BitmapOps.BitmapRotator.crop(bitmap2, new Rect((int)oval.left, (int)oval.top, (int)oval.left + (int)this.rectWidth, (int)oval.top + (int)this.rectHeight), 0.0F, 0.0F);
    }

    /**
     * aspectRatio is width over height and is the only constructor input; the other fields are
     * overwritten on each transform.
     */
    public RectTransform(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equality depends on rectWidth, rectHeight and aspectRatio and must stay in step with hashCode
        // and updateDiskCacheKey.
        return other instanceof RectTransform ? this.rectWidth == ((RectTransform)other).rectWidth && this.rectHeight == ((RectTransform)other).rectHeight && this.aspectRatio == ((RectTransform)other).aspectRatio : false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(727566063, Util.hashCode(this.rectWidth, Util.hashCode(this.rectHeight, Util.hashCode(this.aspectRatio))));
    }

    @Override
    public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        List<byte[]> parts = new ArrayList<>();
        parts.add(cacheKeyBytes);
        // Writes the three floats as 4 big-endian bytes each, between the fixed identifier and a
        // 2-byte marker char.
        parts.add(ByteBuffer.allocate(4).putFloat(this.rectWidth).array());
        parts.add(ByteBuffer.allocate(4).putFloat(this.rectHeight).array());
        parts.add(ByteBuffer.allocate(4).putFloat(this.aspectRatio).array());
        parts.add(ByteBuffer.allocate(2).putChar('f').array());
        int i = 0;

        for(int size = parts.size(); i < size; ++i) {
            byte[] part = parts.get(i);
            messageDigest.update(part);
        }

    }

    static {
        // A fixed identifier that is hashed first into every disk cache key this class writes,
        // separate from OvalTransform's.
        byte[] bytes = "com.jaltezo.common.ui.RectTransform".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        cacheKeyBytes = bytes;
    }
}
