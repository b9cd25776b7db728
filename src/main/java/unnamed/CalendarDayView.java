/*
 * Renders one day cell of a MaterialCalendarView as a checkable text view whose label comes from a
 * kw formatter applied to the stored CalendarDay. bind copies the disabled state, highlight and
 * selection drawables and text spans from an nw facade. Each layout pass recomputes two centered
 * square rectangles and rebuilds the background, which onDraw then uses. Visibility and enabled
 * state are recomputed from three flags and the selection mode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class CalendarDayView extends AppCompatCheckedTextView {
    public CalendarDay date;
    public Drawable selectionDrawable;
    public int backgroundColor = Color.GRAY;
    public Drawable highlightDrawable = null;
    public kw formatter;
    public kw defaultFormatter = kw.a;
    public boolean enabledFlag = true;
    public boolean visibleFlag = true;
    public int selectionMode = 4;

    /**
     * Last state drawable built by updateBackground; onDraw sets its bounds, and it keeps its old
     * value while a selection drawable is in use.
     */
    public Drawable defaultBackground;
    /**
     * tempRect bounds the highlight and backgroundRect the default background; both are filled by
     * updateBounds and differ only on API 21.
     */
    public final Rect tempRect = new Rect();
    public final Rect backgroundRect = new Rect();
    public final int animationDuration;
    /**
     * Set from the facade in bind; when true the cell is disabled and hidden unless a
     * selection-mode check in updateVisibility makes it visible again.
     */
    public boolean isDisabled = false;

    /**
     * Display a day of a {@linkplain MaterialCalendarView}
     *
     * @param day The day to display
     */
    public CalendarDayView(final Context context, CalendarDay day) {
        super(context);
        formatter = defaultFormatter;
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Builds the first state drawable, so defaultBackground is non-null by the first onDraw;
        // backgroundRect is still empty here and is filled on layout.
        setSelectionColor(backgroundColor);
        setGravity(Gravity.CENTER);

        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        setDate(day);
    }

    /**
     * StateListDrawable uses the first matching entry, so a checked day shows the filled oval even
     * while pressed, and the empty state set, which matches anything, must stay last.
     */
    public static Drawable createStateDrawable(int color, int duration, Rect bounds){
        final StateListDrawable drawable = new StateListDrawable();
        drawable.setExitFadeDuration(duration);
        drawable.addState(new int[]{android.R.attr.state_checked}, createOvalDrawable(color));
        drawable.addState(new int[]{android.R.attr.state_pressed}, createRippleDrawable(color, bounds));
        drawable.addState(new int[]{}, createOvalDrawable(Color.TRANSPARENT));
        return drawable;
    }

    public static Drawable createOvalDrawable(int color){
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * Ripple in the given color with no content and a white oval as mask, which clips it to a
     * circle; API 21 gets bounds set directly, API 22 a hotspot narrowed to a vertical line
     * through the center, other versions neither.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable createRippleDrawable(int color, Rect bounds){
        Drawable d = new RippleDrawable(ColorStateList.valueOf(color), null, createOvalDrawable(Color.WHITE));
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            d.setBounds(bounds);
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            int center = (bounds.left + bounds.right) / 2;
            d.setHotspotBounds(center, bounds.top, center, bounds.bottom);
        }
        return d;
    }

    /**
     * isDisabled must be set before updateVisibility reads it. Each facade span covers the whole
     * label, e.g. label "15" gets every span on range 0 to 2.
     */
    public void bind(nw facade) {
        isDisabled = facade.c();
        updateVisibility();
        setHighlightDrawable(facade.d());
        setSelectionDrawable(facade.e());

        final List<nw.a_2> spans = facade.f();
        if (!spans.isEmpty()) {
            String label = getFormattedLabel();
            SpannableString formattedDay = new SpannableString(getFormattedLabel());
            for (nw.a_2 span : spans) {
                formattedDay.setSpan(span.a, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(formattedDay);
        } else {
            setText(getFormattedLabel());
        }
    }

    /**
     * Centers a square of the shorter side. For width 100 and height 60: size 60 and offset 20, so
     * tempRect is (20,0,80,60); backgroundRect matches except on API 21, where inset 10 gives
     * (10,0,70,60).
     */
    public final void updateBounds(int width, int height){
        final int size = Math.min(height, width);
        final int offset = Math.abs(height - width) / 2;
        final int inset;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            inset = offset / 2;
        } else {
            inset = offset;
        }
        if (width >= height) {
            tempRect.set(offset, 0, size + offset, height);
            backgroundRect.set(inset, 0, size + inset, height);
        } else {
            tempRect.set(0, offset, width, size + offset);
            backgroundRect.set(0, inset, width, size + inset);
        }
    }

    /**
     * Returns the label from the label formatter, or from the default formatter if no label
     * formatter is set.
     *
     * @return A label to use for accessibility
     */
    public String getLabel() {
        return formatter == null ? defaultFormatter.a(date) : formatter.a(date);
    }

    /**
     * @return The day this view represents
     */
    public CalendarDay getDate() {
        return date;
    }

    /**
     * Always uses defaultFormatter, unlike getLabel, so the visible text ignores any separate
     * label formatter.
     */
    public String getFormattedLabel() {
        return defaultFormatter.a(date);
    }

    /**
     * A selection drawable takes priority; otherwise a new state drawable is built on each call
     * from the current backgroundRect.
     */
    public final void updateBackground(){
        if (selectionDrawable != null) {
            setBackgroundDrawable(selectionDrawable);
        } else {
            defaultBackground = createStateDrawable(backgroundColor, animationDuration, backgroundRect);
            setBackgroundDrawable(defaultBackground);
        }
    }

    /**
     * Keeps a new drawable made from the argument's constant state, so the setBounds and setState
     * calls in onDraw do not change the caller's instance.
     */
    public void setHighlightDrawable(Drawable highlightDrawable) {
        if (highlightDrawable == null) {
            this.highlightDrawable = null;
        } else {
            Drawable.ConstantState constantState = highlightDrawable.getConstantState();
            this.highlightDrawable = constantState.newDrawable(getResources());
        }
        this.invalidate();
    }

    /**
     * Change which day is being displayed
     *
     * @param date The day to display
     */
    public void setDate(CalendarDay date) {
        this.date = date;
        setText(getFormattedLabel());
    }

    /**
     * If formatter still equals defaultFormatter, no separate label formatter was set, so it
     * follows the new one too. Null falls back to kw.a. Spans on the current text are copied onto
     * the new label over its full length.
     */
    public void setFormatter(kw formatter) {
        if (this.formatter == defaultFormatter) {
            this.formatter = formatter;
        }
        defaultFormatter = formatter == null ? kw.a : formatter;
        CharSequence currentLabel = getText();
        Object[] spans = null;
        if (currentLabel instanceof Spanned) {
            spans = ((Spanned) currentLabel).getSpans(0, currentLabel.length(), Object.class);
        }
        SpannableString newLabel = new SpannableString(getFormattedLabel());

        if (spans != null) {
            for (Object span : spans) {
                newLabel.setSpan(span, 0, newLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(newLabel);
    }

    /**
     * Null resets to defaultFormatter; this label only feeds the content description, not the
     * visible text.
     */
    public void setLabelFormatter(kw formatter) {
        this.formatter = formatter == null ? defaultFormatter : formatter;
        setContentDescription(getLabel());
    }

    /**
     * Starts from all three flags, then selection-mode checks can widen it: with visibleFlag false
     * and showOtherMonths true the cell is shown anyway, and its text takes the disabled color
     * from its color list, or gray.
     */
    public final void updateVisibility() {
        boolean visible = this.visibleFlag && this.enabledFlag && !isDisabled;
        super.setEnabled(this.enabledFlag && !isDisabled);
        boolean showsOtherMonths = MaterialCalendarView.showOtherMonths(this.selectionMode);
        boolean canBeVisible = MaterialCalendarView.showOutOfRange(this.selectionMode) || showsOtherMonths;
        boolean selectionModeHasDraw = MaterialCalendarView.showDecoratedDisabled(this.selectionMode);

        if (!visibleFlag && showsOtherMonths) {
            visible = true;
        }

        if (!enabledFlag && canBeVisible) {
            visible = visible | visibleFlag;
        }

        if (isDisabled && selectionModeHasDraw) {
            visible = visible | (visibleFlag && enabledFlag);
        }

        if (!visibleFlag && visible) {
            ColorStateList colorList = getTextColors();
            setTextColor(
                    colorList.getColorForState(new int[]{-android.R.attr.state_enabled}, Color.GRAY));
        }
        // INVISIBLE rather than GONE, so hidden cells keep their space in the layout.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSelectionColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        updateBackground();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn before super.onDraw so it sits under the text, with the view's drawable state so
        // checked or pressed states carry over.
        if(highlightDrawable != null) {
            highlightDrawable.setBounds(tempRect);
            highlightDrawable.setState(getDrawableState());
            highlightDrawable.draw(canvas);
        }
        defaultBackground.setBounds(backgroundRect);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The rectangles depend on the final size, so they are updated after super.onLayout and
        // before the background is rebuilt from them.
        super.onLayout(changed, left, top, right, bottom);
        updateBounds(right - left, bottom - top);
        updateBackground();
    }

    public void setSelectionDrawable(Drawable selectionDrawable) {
        if (selectionDrawable == null) {
            this.selectionDrawable = null;
        } else {
            Drawable.ConstantState constantState = selectionDrawable.getConstantState();
            this.selectionDrawable = constantState.newDrawable(getResources());
        }
        this.updateBackground();
    }

    public void setState(int selectionMode, boolean enabled, boolean visible) {
        this.selectionMode = selectionMode;
        this.visibleFlag = visible;
        this.enabledFlag = enabled;
        updateVisibility();
    }
}
