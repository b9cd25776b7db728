/*
 * Provides a Material button that drops to a quarter opacity when disabled, plus static helpers
 * that restyle any MaterialButton or TextView from string values: a shadow color, a corner radius
 * in dp, a font resource by name, and a text-size scale factor. Each constructor records the
 * screen density in a static field shared by all instances, and the text-size helper does nothing
 * while that field is 0. The static methods on the class forward to the same-named methods on the
 * single Companion instance. Every helper catches and prints its own exceptions, so failing input
 * leaves the view as it was.
 */
package com.jaltezo.common.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.res.ResourcesCompat;

public final class JalteZoButton extends MaterialButton {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every JalteZoButton. Each new instance overwrites it with its own context's
     * density, and it stays 0 until the first instance is built or setDensity is called.
     */
    private static float density;

    public JalteZoButton(@NotNull Context context) {
        super(context);
        this.init(context);
    }

    public JalteZoButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public JalteZoButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Called after the superclass constructor in all three constructors, so the density is
     * captured however the button is created.
     */
    private final void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * These forwarders let callers reach the Companion helpers as plain static methods on the
     * class.
     */
    public static final void setDropShadow(@NotNull MaterialButton view, @Nullable Integer shadowColor) {
        Companion.setDropShadow(view, shadowColor);
    }

    public static final void setWlButtonCornerRadius(@NotNull MaterialButton view, @Nullable String cornerRadius) {
        Companion.setWlButtonCornerRadius(view, cornerRadius);
    }

    public static final void setWlButtonFontFamily(@NotNull TextView view, @Nullable String fontFamily) {
        Companion.setWlButtonFontFamily(view, fontFamily);
    }

    public static final void setWlButtonTextSize(@NotNull TextView view, @Nullable String textSize) {
        Companion.setWlButtonTextSize(view, textSize);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Reads isEnabled() after the super call, so the alpha follows the state actually stored:
        // 1.0 when enabled and 0.25 when disabled.
        this.setAlpha(this.isEnabled() ? 1.0F : 0.25F);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its argument and calls the private constructor; the static Companion field is
         * created through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final float getDensity() {
            return JalteZoButton.density;
        }

        public final void setDensity(float density) {
            JalteZoButton.density = density;
        }

        public final void setDropShadow(@NotNull MaterialButton view, @Nullable Integer shadowColor) {
            try {
                int sdk = Build.VERSION.SDK_INT;
                // setOutlineSpotShadowColor exists from API 28, so on older devices, or with a
                // null color, the shadow is left as it was.
                if (sdk >= 28 && shadowColor != null) {
                    view.setOutlineSpotShadowColor(shadowColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public final void setWlButtonCornerRadius(@NotNull MaterialButton view, @Nullable String cornerRadius) {
            if (cornerRadius != null) {
                try {
                    // Radius is given in dp and converted to pixels
                    if (cornerRadius.length() != 0 && Float.parseFloat(cornerRadius) >= (float)0) {
                        view.setCornerRadius((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(cornerRadius), view.getContext().getResources().getDisplayMetrics()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        public final void setWlButtonFontFamily(@NotNull TextView view, @Nullable String fontFamily) {
            if (fontFamily != null && fontFamily.length() != 0) {
                try {
                    // getIdentifier searches the app's font resources by name and returns 0 when
                    // none matches, in which case nothing changes.
                    int resId = view.getContext().getResources().getIdentifier(fontFamily, "font", view.getContext().getPackageName());
                    if (resId != 0) {
                        // Passing the current typeface's style keeps bold or italic when the
                        // family is swapped.
                        view.setTypeface(ResourcesCompat.getFont(view.getContext(), resId), view.getTypeface().getStyle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        public final void setWlButtonTextSize(@NotNull TextView view, @Nullable String textSize) {
            if (textSize != null) {
                try {
                    // The value is a scale factor applied to the current size in pixels
                    if (textSize.length() != 0 && Float.parseFloat(textSize) != (float)1 && this.getDensity() != (float)0) {
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() * Float.parseFloat(textSize));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
