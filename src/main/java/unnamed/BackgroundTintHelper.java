/*
 * Keeps a view's background tint consistent as its background changes. It holds two tint sources.
 * backgroundTint is set explicitly through the support setters, while internalBackgroundTint is a
 * default tint list that the drawable manager looks up for the current background resource. Every
 * change ends in applySupportBackgroundTint. It first tries the tint stored on the view through
 * ViewCompat when shouldApplyFrameworkTint allows it, then falls back to the explicit tint, and
 * last to the internal one.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

public class BackgroundTintHelper {
   public final View view;
   public final AppCompatDrawableManager drawableManager;
   /**
    * -1 means the background did not come from a known resource.
    */
   public int backgroundResId = -1;
   public TintInfo internalBackgroundTint;
   public TintInfo backgroundTint;
   /**
    * Scratch object reused by applyCompatTint so that each apply does not allocate.
    */
   public TintInfo tmpInfo;

   public BackgroundTintHelper(View view) {
      this.view = view;
      this.drawableManager = AppCompatDrawableManager.get();
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = this.view.getContext();
      int[] styleable = R.styleable.ViewBackgroundHelper;
      TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0);
      View view = this.view;
      ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), styleable, attrs, a.getWrappedTypeArray(), defStyleAttr, 0);

      try {
         int bkgAttr = R.styleable.ViewBackgroundHelper_android_background;
         if (a.hasValue(bkgAttr)) {
            // Only the resource's own default tint is looked up here; a null result leaves
            // internalBackgroundTint unset.
            this.backgroundResId = a.getResourceId(bkgAttr, -1);
            final ColorStateList tint = this.drawableManager.getTintList(this.view.getContext(), this.backgroundResId);
            if (tint != null) {
               this.setInternalBackgroundTint(tint);
            }
         }

         int bgTintAttr = R.styleable.ViewBackgroundHelper_backgroundTint;
         if (a.hasValue(bgTintAttr)) {
            ViewCompat.setBackgroundTintList(this.view, a.getColorStateList(bgTintAttr));
         }

         bgTintAttr = R.styleable.ViewBackgroundHelper_backgroundTintMode;
         if (a.hasValue(bgTintAttr)) {
            // A missing or unrecognised mode value parses to the null default.
            ViewCompat.setBackgroundTintMode(this.view, DrawableUtils.parseTintMode(a.getInt(bgTintAttr, -1), null));
         }
      } finally {
         // Recycled in finally so the array is returned even if a lookup throws.
         a.recycle();
      }

   }

   public void onSetBackgroundResource(int resId) {
      this.backgroundResId = resId;
      // A resource with no default tint yields null, which clears the internal tint.
      final ColorStateList tint = this.drawableManager != null ? this.drawableManager.getTintList(this.view.getContext(), resId) : null;
      this.setInternalBackgroundTint(tint);
      this.applySupportBackgroundTint();
   }

   public void onSetBackgroundDrawable(Drawable background) {
      // A drawable set directly has no resource id, so its internal tint is dropped; any explicit
      // tint is kept and applied again.
      this.backgroundResId = -1;
      this.setInternalBackgroundTint(null);
      this.applySupportBackgroundTint();
   }

   public void setSupportBackgroundTintList(ColorStateList tint) {
      if (this.backgroundTint == null) {
         this.backgroundTint = new TintInfo();
      }

      this.backgroundTint.mTintList = tint;
      // The flag is set even for a null list, which records that the list was set explicitly.
      this.backgroundTint.mHasTintList = true;
      this.applySupportBackgroundTint();
   }

   public ColorStateList getSupportBackgroundTintList() {
      return this.backgroundTint != null ? this.backgroundTint.mTintList : null;
   }

   public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
      if (this.backgroundTint == null) {
         this.backgroundTint = new TintInfo();
      }

      this.backgroundTint.mTintMode = tintMode;
      this.backgroundTint.mHasTintMode = true;
      this.applySupportBackgroundTint();
   }

   public PorterDuff.Mode getSupportBackgroundTintMode() {
      return this.backgroundTint != null ? this.backgroundTint.mTintMode : null;
   }

   public void applySupportBackgroundTint() {
      Drawable background = this.view.getBackground();
      if (background != null) {
         // Returns early only when the compat path actually tinted the drawable; otherwise the
         // explicit tint wins over the internal one.
         if (this.shouldApplyFrameworkTint() && this.applyCompatTint(background)) {
            return;
         }

         if (this.backgroundTint != null) {
            AppCompatDrawableManager.tintDrawable(background, this.backgroundTint, this.view.getDrawableState());
         } else if (this.internalBackgroundTint != null) {
            AppCompatDrawableManager.tintDrawable(background, this.internalBackgroundTint, this.view.getDrawableState());
         }
      }

   }

   public void setInternalBackgroundTint(ColorStateList tint) {
      if (tint != null) {
         if (this.internalBackgroundTint == null) {
            this.internalBackgroundTint = new TintInfo();
         }

         this.internalBackgroundTint.mTintList = tint;
         this.internalBackgroundTint.mHasTintList = true;
      } else {
         this.internalBackgroundTint = null;
      }

      this.applySupportBackgroundTint();
   }

   public final boolean shouldApplyFrameworkTint() {
      int sdk = Build.VERSION.SDK_INT;
      // Above API 21 the compat path runs only when an internal tint exists; at exactly 21 it
      // always runs, and below 21 it never does. Example: API 30 with no internal tint returns
      // false.
      if (sdk > 21) {
         return this.internalBackgroundTint != null;
      }
      return sdk == 21;
   }

   public final boolean applyCompatTint(Drawable d) {
      if (this.tmpInfo == null) {
         this.tmpInfo = new TintInfo();
      }

      TintInfo info = this.tmpInfo;
      // Cleared each time so that values from the previous apply do not carry into this one.
      info.clear();
      ColorStateList tintList = ViewCompat.getBackgroundTintList(this.view);
      if (tintList != null) {
         info.mHasTintList = true;
         info.mTintList = tintList;
      }

      PorterDuff.Mode tintMode = ViewCompat.getBackgroundTintMode(this.view);
      if (tintMode != null) {
         info.mHasTintMode = true;
         info.mTintMode = tintMode;
      }

      // If the view has neither a list nor a mode, nothing is applied and the caller falls back to
      // its own tints.
      if (!info.mHasTintList && !info.mHasTintMode) {
         return false;
      } else {
         AppCompatDrawableManager.tintDrawable(d, info, this.view.getDrawableState());
         return true;
      }
   }
}
