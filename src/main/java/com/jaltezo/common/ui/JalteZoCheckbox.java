/*
 * Provides a Material checkbox that drops to a quarter opacity when disabled, with static helpers
 * that set a font resource by name and scale the text size of any TextView. Each constructor
 * stores the screen density in a static field shared by all instances. The text-size helper
 * requires that field to be nonzero and uses it to convert pixels to dp. The class-level static
 * methods forward to the single Companion instance, and both helpers catch and print their own
 * exceptions.
 */
package com.jaltezo.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.res.ResourcesCompat;

public final class JalteZoCheckbox extends MaterialCheckBox {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Shared across all checkboxes and replaced by each new instance's display density. It is 0
     * until an instance exists or setDensity is called, and while it is 0 the text-size helper
     * does nothing.
     */
    private static float density;

    public JalteZoCheckbox(@NotNull Context context) {
        super(context);
        this.init(context);
    }

    public JalteZoCheckbox(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public JalteZoCheckbox(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private final void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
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
        // The alpha follows the state read back after the super call: 1.0 when enabled and 0.25
        // when disabled.
        this.setAlpha(this.isEnabled() ? 1.0F : 0.25F);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final float getDensity() {
            return JalteZoCheckbox.density;
        }

        public final void setDensity(float density) {
            JalteZoCheckbox.density = density;
        }

        public final void setWlButtonFontFamily(@NotNull TextView view, @Nullable String fontFamily) {
            if (fontFamily != null && fontFamily.length() != 0) {
                try {
                    // A name that is not a font resource in the app package yields 0 and leaves
                    // the typeface alone. Otherwise the current style is kept with the new family.
                    int resId = view.getContext().getResources().getIdentifier(fontFamily, "font", view.getContext().getPackageName());
                    if (resId != 0) {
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
                    // The value is a scale factor applied to the current size in dp
                    if (textSize.length() != 0 && Float.parseFloat(textSize) != (float)1 && this.getDensity() != (float)0) {
                        // getTextSize is in pixels, so dividing by density gives dp before
                        // scaling, and DIP converts back. For example, 28 px at density 2 with
                        // "1.5" gives 14 × 1.5 = 21 dp, which is 42 px. Repeated calls compound.
                        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, view.getTextSize() / this.getDensity() * Float.parseFloat(textSize));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
