/*
 * Provides a text view whose font family and text size can be set from strings, either given
 * directly or fetched by resource id through getWhiteLabelString. The int-id helpers fetch the
 * string and pass it to the string helpers, which look up a font resource by name or scale the
 * current pixel size by a factor. Each constructor stores the screen density in a static field
 * shared by all instances, and the size helper does nothing while that field is 0. The class's
 * static methods and both setCustom methods forward to the single Companion instance. Every helper
 * catches and prints its own exceptions.
 */
package com.jaltezo.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaltezo.common.extensions.ContextExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.res.ResourcesCompat;

public final class JalteZoTextView extends AppCompatTextView {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all instances and overwritten by each constructor. It stays 0 until an instance
     * exists or setDensity runs, and while it is 0 text-size scaling is skipped.
     */
    private static float density;

    public JalteZoTextView(@NotNull Context context) {
        super(context);
        this.init(context);
    }

    public JalteZoTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public JalteZoTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private final void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * These overloads pick the id or string path by argument type and forward to the Companion.
     */
    public static final void setWlFontFamily(@NotNull TextView view, int id) {
        Companion.setWlFontFamily(view, id);
    }

    public static final void setWlTextSize(@NotNull TextView view, int id) {
        Companion.setWlTextSize(view, id);
    }

    public static final void setWlFontFamily(@NotNull TextView view, @Nullable String fontFamily) {
        Companion.setWlFontFamily(view, fontFamily);
    }

    public static final void setWlTextSize(@NotNull TextView view, @Nullable String textSize) {
        Companion.setWlTextSize(view, textSize);
    }

    /**
     * Applies the string helpers to this view itself, so the same rules for empty, unknown or
     * unparseable values hold.
     */
    public final void setCustomFontFamily(@NotNull String fontFamily) {
        Companion.setWlFontFamily(this, fontFamily);
    }

    public final void setCustomTextSize(@NotNull String textSize) {
        Companion.setWlTextSize(this, textSize);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final float getDensity() {
            return JalteZoTextView.density;
        }

        public final void setDensity(float density) {
            JalteZoTextView.density = density;
        }

        public final void setWlFontFamily(@NotNull TextView view, int id) {
            try {
                Context context = view.getContext();
                if (context != null) {
                    // A null context or a null string from getWhiteLabelString leaves the view
                    // unchanged. Exceptions from the lookup are caught here, while the string
                    // overload catches its own.
                    String fontFamily = ContextExtensionsKt.getWhiteLabelString(context, id);
                    if (fontFamily != null) {
                        setWlFontFamily(view, fontFamily);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public final void setWlTextSize(@NotNull TextView view, int id) {
            try {
                Context context = view.getContext();
                if (context != null) {
                    // Follows the same path as the font overload: a null result is skipped, and a
                    // present string goes through the scale-factor rules of the string overload.
                    String textSize = ContextExtensionsKt.getWhiteLabelString(context, id);
                    if (textSize != null) {
                        setWlTextSize(view, textSize);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public final void setWlFontFamily(@NotNull TextView view, @Nullable String fontFamily) {
            if (fontFamily != null && fontFamily.length() != 0) {
                try {
                    // getIdentifier returns 0 when the app has no font resource with this name,
                    // and then nothing changes. On a match, the current style is kept with the new
                    // family.
                    int resId = view.getContext().getResources().getIdentifier(fontFamily, "font", view.getContext().getPackageName());
                    if (resId != 0) {
                        view.setTypeface(ResourcesCompat.getFont(view.getContext(), resId), view.getTypeface().getStyle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        public final void setWlTextSize(@NotNull TextView view, @Nullable String textSize) {
            if (textSize != null) {
                try {
                    // The value is a scale factor applied to the current size in px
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
