package com.jaltezo.sdk.journey.common.camera

import android.graphics.Bitmap
import android.graphics.Rect
import com.jaltezo.sdk.utils.image.BitmapOps.BitmapRotator

class JalteZoSDKTransformToScreen(
    val parentWidth: Int,
    val parentHeight: Int,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val isImageFlipped: Boolean
) {
    private var scaleFactor: Float = 1f
    private var widthOffset: Float = 0f
    private var heightOffset: Float = 0f

    /**
     * Fills the parent while keeping the image aspect ratio, and splits the overflowing side
     * evenly into an offset. E.g. parent 1000x500, image 640x480: scale 1000/640 = 1.5625, scaled
     * height 750, heightOffset (750-500)/2 = 125.
     */
    init {
        // With a zero or negative image size the transform stays identity: scale 1 and no offsets.
        if (imageWidth > 0 && imageHeight > 0) {
            val w = parentWidth.toFloat()
            val h = parentHeight.toFloat()
            val iw = imageWidth.toFloat()
            val ih = imageHeight.toFloat()
            val aspectRatio = iw / ih
            widthOffset = 0f
            heightOffset = 0f
            if (w / h > aspectRatio) {
                scaleFactor = w / iw
                heightOffset = (w / aspectRatio - h) / 2
            } else {
                scaleFactor = h / ih
                widthOffset = (h * aspectRatio - w) / 2
            }
        }
    }

    /**
     * It projects bitmap image to parent view
     * It tries to crop the image from center if it is bigger than parent view
     * @param bitmapImage
     * @return scaleBitmap
     */
    fun projectBitmapOnParentView(bitmapImage: Bitmap): Bitmap {
        val scaleImage = Bitmap.createScaledBitmap(
            bitmapImage,
            (bitmapImage.width * scaleFactor).toInt(),
            (bitmapImage.height * scaleFactor).toInt(),
            true
        )

        return BitmapRotator.cropAt(scaleImage, widthOffset.toInt(), heightOffset.toInt(), 0f)
    }

    /**
     * It takes rectangle which are projected on parentview as per the size of image and translate them to that of image size
     */
    fun applyReversedTranslation(sourceRect: Rect): Rect {
        return Rect(
            (((if (isImageFlipped) parentWidth - sourceRect.right else sourceRect.left) + widthOffset) / scaleFactor).toInt(),
            ((sourceRect.top + heightOffset) / scaleFactor).toInt(),
            (((if (isImageFlipped) parentWidth - sourceRect.left else sourceRect.right) + widthOffset) / scaleFactor).toInt(),
            ((sourceRect.bottom + heightOffset) / scaleFactor).toInt(),
        )
    }

    /**
     * It crops image as per the scale factor and the offsets.
     * @param bitmapImage
     * @param rotationAngle
     * @return croppedBitmap
     */
    fun cropBitmap(bitmapImage: Bitmap, rotationAngle: Float = 0f): Bitmap {
        // The scale is non-positive only when the parent size is non-positive. That case falls
        // back to the plain crop and avoids dividing by zero.
        return if (scaleFactor <= 0) BitmapRotator.crop(bitmapImage, rotationAngle)
        else BitmapRotator.cropAt(
            bitmapImage,
            (widthOffset / scaleFactor).toInt(),
            (heightOffset / scaleFactor).toInt(),
            rotationAngle
        )
    }

    /**
     * It scales x or y coordinate as per scaleFactor
     */
    fun scale(value: Float): Float {
        return value * scaleFactor
    }

    /**
     * It scales rect and trims it to fit parent view
     */
    fun translateAndTrimRect(sourceRect: Rect): Rect {
        // Results are clamped to the parent bounds, so a rect partly off screen is cut to its
        // visible part.
        return Rect(
            Math.max(0, translateX((if (isImageFlipped) sourceRect.right else sourceRect.left).toFloat()).toInt()),
            Math.max(0, translateY(sourceRect.top.toFloat()).toInt()),
            Math.min(parentWidth, translateX((if (isImageFlipped) sourceRect.left else sourceRect.right).toFloat()).toInt()),
            Math.min(parentHeight, translateY(sourceRect.bottom.toFloat()).toInt())
        )
    }

    /**
     * It scales rect as per scale factor
     */
    fun translateRect(sourceRect: Rect): Rect {
        return Rect(
            translateX(sourceRect.left.toFloat()).toInt(),
            translateY(sourceRect.top.toFloat()).toInt(),
            translateX(sourceRect.right.toFloat()).toInt(),
            translateY(sourceRect.bottom.toFloat()).toInt()
        )
    }

    /**
     * It scales x coordinate as per scale factor
     */
    fun translateX(x: Float): Float {
        // Flipped images mirror x across the parent width. E.g. with parent width 1000, a scaled
        // and offset x of 200 maps to 800.
        return if (isImageFlipped) parentWidth - (scale(x) - widthOffset)
        else scale(x) - widthOffset
    }

    /**
     * It scales y coordinate as per scale factor
     */
    fun translateY(y: Float): Float {
        return scale(y) - heightOffset
    }
}
