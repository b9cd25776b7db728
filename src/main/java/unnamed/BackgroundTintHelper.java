package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps a tint set by the caller, an internal tint derived from the background resource, and a
 * reused scratch holder. The caller's tint always takes precedence over the internal one.
 */
public class BackgroundTintHelper {
   public final View view;
   public final o7 drawableManager;
   public int backgroundResId = -1;
   public bm2 internalBackgroundTint;
   public bm2 backgroundTint;
   public bm2 tmpInfo;

   public BackgroundTintHelper(View view) {
      this.view = view;
      this.drawableManager = o7.b();
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = this.view.getContext();
      int[] styleable = g12.ViewBackgroundHelper;
      dm2 a = dm2.v(context, attrs, styleable, defStyleAttr, 0);
      View view = this.view;
      uu2.m0(view, view.getContext(), styleable, attrs, a.r(), defStyleAttr, 0);

      try {
         int bkgAttr = g12.ViewBackgroundHelper_android_background;
         if (a.s(bkgAttr)) {
            this.backgroundResId = a.n(bkgAttr, -1);
            final ColorStateList tint = this.drawableManager.f(this.view.getContext(), this.backgroundResId);
            if (tint != null) {
               this.setInternalBackgroundTint(tint);
            }
         }

         int bgTintAttr = g12.ViewBackgroundHelper_backgroundTint;
         if (a.s(bgTintAttr)) {
            uu2.s0(this.view, a.c(bgTintAttr));
         }

         bgTintAttr = g12.ViewBackgroundHelper_backgroundTintMode;
         if (a.s(bgTintAttr)) {
            uu2.t0(this.view, g30.e(a.k(bgTintAttr, -1), null));
         }
      } finally {
         // This runs in finally, so it happens even if reading an attribute throws.
         a.x();
      }

   }

   public void onSetBackgroundResource(int resId) {
      this.backgroundResId = resId;
      // A resource with no known tint clears the internal tint.
      final ColorStateList tint = this.drawableManager != null ? this.drawableManager.f(this.view.getContext(), resId) : null;
      this.setInternalBackgroundTint(tint);
      this.applySupportBackgroundTint();
   }

   public void onSetBackgroundDrawable(Drawable background) {
      // A drawable set directly has no resource id, so any resource-derived tint is dropped.
      this.backgroundResId = -1;
      this.setInternalBackgroundTint(null);
      this.applySupportBackgroundTint();
   }

   public void setSupportBackgroundTintList(ColorStateList tint) {
      if (this.backgroundTint == null) {
         this.backgroundTint = new bm2();
      }

      // Null is stored as a value here too, and the holder stays non-null, so the internal tint is
      // never used again afterwards.
      this.backgroundTint.a = tint;
      this.backgroundTint.d = true;
      this.applySupportBackgroundTint();
   }

   public ColorStateList getSupportBackgroundTintList() {
      return this.backgroundTint != null ? this.backgroundTint.a : null;
   }

   public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
      if (this.backgroundTint == null) {
         this.backgroundTint = new bm2();
      }

      this.backgroundTint.b = tintMode;
      this.backgroundTint.c = true;
      this.applySupportBackgroundTint();
   }

   public PorterDuff.Mode getSupportBackgroundTintMode() {
      return this.backgroundTint != null ? this.backgroundTint.b : null;
   }

   public void applySupportBackgroundTint() {
      Drawable background = this.view.getBackground();
      if (background != null) {
         // The view's own tint list or mode goes first; only if it has neither do the caller's
         // tint and then the internal tint apply.
         if (this.shouldApplyFrameworkTint() && this.applyCompatTint(background)) {
            return;
         }

         if (this.backgroundTint != null) {
            o7.i(background, this.backgroundTint, this.view.getDrawableState());
         } else if (this.internalBackgroundTint != null) {
            o7.i(background, this.internalBackgroundTint, this.view.getDrawableState());
         }
      }

   }

   public void setInternalBackgroundTint(ColorStateList tint) {
      if (tint != null) {
         if (this.internalBackgroundTint == null) {
            this.internalBackgroundTint = new bm2();
         }

         this.internalBackgroundTint.a = tint;
         this.internalBackgroundTint.d = true;
      } else {
         this.internalBackgroundTint = null;
      }

      // This applies at once, so onSetBackgroundResource ends up applying twice.
      this.applySupportBackgroundTint();
   }

   /**
    * API 21 always tries the view's tint. Later APIs do so only while an internal tint exists, and
    * earlier APIs never do.
    */
   public final boolean shouldApplyFrameworkTint() {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk > 21) {
         return this.internalBackgroundTint != null;
      }
      return sdk == 21;
   }

   public final boolean applyCompatTint(Drawable d) {
      if (this.tmpInfo == null) {
         this.tmpInfo = new bm2();
      }

      bm2 info = this.tmpInfo;
      info.a();
      ColorStateList tintList = uu2.s(this.view);
      if (tintList != null) {
         info.d = true;
         info.a = tintList;
      }

      PorterDuff.Mode tintMode = uu2.t(this.view);
      if (tintMode != null) {
         info.c = true;
         info.b = tintMode;
      }

      if (!info.d && !info.c) {
         // False means the view has neither a tint list nor a mode, so the caller falls back to
         // its stored tints.
         return false;
      } else {
         o7.i(d, info, this.view.getDrawableState());
         return true;
      }
   }
}
