/*
 * Computes how far a rounded shadow extends, adding (1 − cos 45°) × corner radius when padding for
 * corners. Example: shadow 4 and radius 10 give an extent of 6 + 2.93 = 8.93 and extra padding of
 * 4 + 2.93 = 6.93.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
   public static final double COS_45;

   public static float getShadowExtent(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
      return addPaddingForCorners ? (float)((double)(1.5F * maxShadowSize) + (1.0 - COS_45) * (double)cornerRadius) : 1.5F * maxShadowSize;
   }

   public static float getExtraPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
      return addPaddingForCorners ? (float)((double)maxShadowSize + (1.0 - COS_45) * (double)cornerRadius) : maxShadowSize;
   }

   static {
      COS_45 = Math.cos(Math.toRadians(45.0));
   }
}
