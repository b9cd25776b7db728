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

/**
 * Keeps a caller-set image tint, an internal tint and a reused scratch holder. The caller's tint
 * always wins over the internal one.
 */
public class ImageViewHelper {
   public final ImageView imageView;
   public bm2 internalImageTint;
   public bm2 imageTint;
   public bm2 tmpInfo;
   public int level = 0;

   public ImageViewHelper(ImageView imageView) {
      this.imageView = imageView;
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = this.imageView.getContext();
      int[] styleable = g12.AppCompatImageView;
      dm2 a = dm2.v(context, attrs, styleable, defStyleAttr, 0);
      View view = this.imageView;
      uu2.m0(view, view.getContext(), styleable, attrs, a.r(), defStyleAttr, 0);

      try {
         Drawable imageDrawable = this.imageView.getDrawable();
         int ourImageId;
         // srcCompat is read only when no drawable was already set from the view's own attributes.
         if (imageDrawable == null) {
            ourImageId = a.n(g12.AppCompatImageView_srcCompat, -1);
            if (ourImageId != -1) {
               imageDrawable = v7.b(this.imageView.getContext(), ourImageId);
               if (imageDrawable != null) {
                  this.imageView.setImageDrawable(imageDrawable);
               }
            }
         }

         if (imageDrawable != null) {
            g30.b(imageDrawable);
         }

         ourImageId = g12.AppCompatImageView_tint;
         if (a.s(ourImageId)) {
            qt0.c(this.imageView, a.c(ourImageId));
         }

         ourImageId = g12.AppCompatImageView_tintMode;
         if (a.s(ourImageId)) {
            qt0.d(this.imageView, g30.e(a.k(ourImageId, -1), null));
         }
      } finally {
         // This runs in finally, so it happens even if reading an attribute throws.
         a.x();
      }

   }

   public void setImageResourceCompat(int resId) {
      Drawable drawable;
      // A resource id of 0 clears the image.
      if (resId != 0) {
         drawable = v7.b(this.imageView.getContext(), resId);
         if (drawable != null) {
            g30.b(drawable);
         }

         this.imageView.setImageDrawable(drawable);
      } else {
         this.imageView.setImageDrawable(null);
      }

      this.applyImageTint();
   }

   public void setImageTintList(ColorStateList tint) {
      if (this.imageTint == null) {
         this.imageTint = new bm2();
      }

      // Null is stored as a value too, and the holder stays non-null, so the internal tint is
      // never used again afterwards.
      this.imageTint.a = tint;
      this.imageTint.d = true;
      this.applyImageTint();
   }

   public ColorStateList getImageTintList() {
      return this.imageTint != null ? this.imageTint.a : null;
   }

   public void setImageTintMode(PorterDuff.Mode tintMode) {
      if (this.imageTint == null) {
         this.imageTint = new bm2();
      }

      this.imageTint.b = tintMode;
      this.imageTint.c = true;
      this.applyImageTint();
   }

   public PorterDuff.Mode getImageTintMode() {
      return this.imageTint != null ? this.imageTint.b : null;
   }

   public void applyImageTint() {
      Drawable imageDrawable = this.imageView.getDrawable();
      if (imageDrawable != null) {
         g30.b(imageDrawable);
      }

      if (imageDrawable != null) {
         // The view's own tint list or mode is tried first. Without either, the caller's tint is
         // used, then the internal one.
         if (this.shouldApplyFrameworkTint() && this.applyCompatTint(imageDrawable)) {
            return;
         }

         if (this.imageTint != null) {
            o7.i(imageDrawable, this.imageTint, this.imageView.getDrawableState());
         } else if (this.internalImageTint != null) {
            o7.i(imageDrawable, this.internalImageTint, this.imageView.getDrawableState());
         }
      }

   }

   public void saveDrawableLevel(Drawable d) {
      this.level = d.getLevel();
   }

   /**
    * This reapplies the level captured by saveDrawableLevel; it does nothing when no drawable is
    * set.
    */
   public void applyLevel() {
      if (this.imageView.getDrawable() != null) {
         this.imageView.getDrawable().setLevel(this.level);
      }

   }

   public boolean hasNoRippleBackground() {
      // This also returns true when there is no background at all.
      return !(this.imageView.getBackground() instanceof RippleDrawable);
   }

   /**
    * API 21 always tries the view's tint. Later APIs do so only while an internal tint exists, and
    * earlier APIs never do.
    */
   public final boolean shouldApplyFrameworkTint() {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk > 21) {
         return this.internalImageTint != null;
      }
      return sdk == 21;
   }

   public final boolean applyCompatTint(Drawable d) {
      if (this.tmpInfo == null) {
         this.tmpInfo = new bm2();
      }

      bm2 info = this.tmpInfo;
      info.a();
      ColorStateList tintList = qt0.a(this.imageView);
      if (tintList != null) {
         info.d = true;
         info.a = tintList;
      }

      PorterDuff.Mode tintMode = qt0.b(this.imageView);
      if (tintMode != null) {
         info.c = true;
         info.b = tintMode;
      }

      // False means the view has neither a tint list nor a mode, so the caller falls back to its
      // stored tints.
      if (!info.d && !info.c) {
         return false;
      } else {
         o7.i(d, info, this.imageView.getDrawableState());
         return true;
      }
   }
}
