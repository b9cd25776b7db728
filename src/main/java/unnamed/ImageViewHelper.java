/*
 * Applies compatibility image loading and tinting to an ImageView. Attributes supply an optional
 * srcCompat drawable plus a tint list and mode, which are stored on the view through
 * ImageViewCompat. applyImageTint runs after every image or tint change. It prefers the tint held
 * by the view when shouldApplyFrameworkTint allows it, then the explicit imageTint, then
 * internalImageTint. The helper also keeps a saved drawable level that can be copied onto whatever
 * drawable the view holds later.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

public class ImageViewHelper {
   public final ImageView imageView;
   public TintInfo internalImageTint;
   public TintInfo imageTint;
   public TintInfo tmpInfo;
   /**
    * Drawable level saved by saveDrawableLevel and restored by applyLevel; it starts at 0.
    */
   public int level = 0;

   public ImageViewHelper(ImageView imageView) {
      this.imageView = imageView;
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = this.imageView.getContext();
      int[] styleable = R.styleable.AppCompatImageView;
      TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0);
      View view = this.imageView;
      ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), styleable, attrs, a.getWrappedTypeArray(), defStyleAttr, 0);

      try {
         Drawable imageDrawable = this.imageView.getDrawable();
         int ourImageId;
         // srcCompat is read only when the view has no drawable yet, so an image already set on
         // the view takes precedence.
         if (imageDrawable == null) {
            ourImageId = a.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
            // -1 marks the attribute as absent; a resource that fails to load leaves the view
            // unchanged.
            if (ourImageId != -1) {
               imageDrawable = AppCompatResources.getDrawable(this.imageView.getContext(), ourImageId);
               if (imageDrawable != null) {
                  this.imageView.setImageDrawable(imageDrawable);
               }
            }
         }

         if (imageDrawable != null) {
            // Applied to either the existing drawable or the newly loaded one.
            DrawableUtils.fixDrawable(imageDrawable);
         }

         // The same variable now holds attribute indexes rather than a drawable id.
         ourImageId = R.styleable.AppCompatImageView_tint;
         if (a.hasValue(ourImageId)) {
            ImageViewCompat.setImageTintList(this.imageView, a.getColorStateList(ourImageId));
         }

         ourImageId = R.styleable.AppCompatImageView_tintMode;
         if (a.hasValue(ourImageId)) {
            ImageViewCompat.setImageTintMode(this.imageView, DrawableUtils.parseTintMode(a.getInt(ourImageId, -1), null));
         }
      } finally {
         a.recycle();
      }

   }

   public void setImageResourceCompat(int resId) {
      Drawable drawable;
      // Resource id 0 clears the image; a drawable that fails to load is also set, as null.
      if (resId != 0) {
         drawable = AppCompatResources.getDrawable(this.imageView.getContext(), resId);
         if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
         }

         this.imageView.setImageDrawable(drawable);
      } else {
         this.imageView.setImageDrawable(null);
      }

      this.applyImageTint();
   }

   public void setImageTintList(ColorStateList tint) {
      if (this.imageTint == null) {
         this.imageTint = new TintInfo();
      }

      this.imageTint.mTintList = tint;
      // Marked as set even when the list is null.
      this.imageTint.mHasTintList = true;
      this.applyImageTint();
   }

   public ColorStateList getImageTintList() {
      return this.imageTint != null ? this.imageTint.mTintList : null;
   }

   public void setImageTintMode(PorterDuff.Mode tintMode) {
      if (this.imageTint == null) {
         this.imageTint = new TintInfo();
      }

      this.imageTint.mTintMode = tintMode;
      this.imageTint.mHasTintMode = true;
      this.applyImageTint();
   }

   public PorterDuff.Mode getImageTintMode() {
      return this.imageTint != null ? this.imageTint.mTintMode : null;
   }

   public void applyImageTint() {
      Drawable imageDrawable = this.imageView.getDrawable();
      // Runs on every apply, not only while loading attributes.
      if (imageDrawable != null) {
         DrawableUtils.fixDrawable(imageDrawable);
      }

      if (imageDrawable != null) {
         // The view-level tint wins only when the compat path tinted the drawable; otherwise
         // explicit imageTint is used, then internalImageTint.
         if (this.shouldApplyFrameworkTint() && this.applyCompatTint(imageDrawable)) {
            return;
         }

         if (this.imageTint != null) {
            AppCompatDrawableManager.tintDrawable(imageDrawable, this.imageTint, this.imageView.getDrawableState());
         } else if (this.internalImageTint != null) {
            AppCompatDrawableManager.tintDrawable(imageDrawable, this.internalImageTint, this.imageView.getDrawableState());
         }
      }

   }

   public void saveDrawableLevel(Drawable d) {
      this.level = d.getLevel();
   }

   public void applyLevel() {
      if (this.imageView.getDrawable() != null) {
         // Only the current drawable is changed; with no drawable, the saved level waits for a
         // later call.
         this.imageView.getDrawable().setLevel(this.level);
      }

   }

   public boolean hasNoRippleBackground() {
      // Also true when there is no background at all, since null is not an instance of
      // RippleDrawable.
      return !(this.imageView.getBackground() instanceof RippleDrawable);
   }

   public final boolean shouldApplyFrameworkTint() {
      int sdk = Build.VERSION.SDK_INT;
      // Above API 21 this needs an internal tint; at 21 it is always true, and below 21 always
      // false.
      if (sdk > 21) {
         return this.internalImageTint != null;
      }
      return sdk == 21;
   }

   public final boolean applyCompatTint(Drawable d) {
      if (this.tmpInfo == null) {
         this.tmpInfo = new TintInfo();
      }

      TintInfo info = this.tmpInfo;
      info.clear();
      ColorStateList tintList = ImageViewCompat.getImageTintList(this.imageView);
      if (tintList != null) {
         info.mHasTintList = true;
         info.mTintList = tintList;
      }

      PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(this.imageView);
      if (tintMode != null) {
         info.mHasTintMode = true;
         info.mTintMode = tintMode;
      }

      // With neither a list nor a mode stored on the view, nothing is tinted and the caller falls
      // back.
      if (!info.mHasTintList && !info.mHasTintMode) {
         return false;
      } else {
         AppCompatDrawableManager.tintDrawable(d, info, this.imageView.getDrawableState());
         return true;
      }
   }
}
