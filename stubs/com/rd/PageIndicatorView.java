// Stand-in for the PageIndicatorView library's view: draws one dot per page and marks the selected one.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

/**
 * Dots for a pager. When no pager is given, it follows the first ViewPager found among the views
 * around it once attached, so the selection moves with the pages.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private int count;
    private int selection;
    private int selectedColor = 0xFF555555;
    private int unselectedColor = 0xFFCCCCCC;
    private AnimationType animationType = AnimationType.NONE;
    private Orientation orientation = Orientation.HORIZONTAL;
    private RtlMode rtlMode = RtlMode.Off;
    private ViewPager viewPager;
    private boolean pagerGivenByApp;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        radius = 4 * dp;
        spacing = 8 * dp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        int newCount = Math.max(0, count);
        if (newCount == this.count) {
            return;
        }
        this.count = newCount;
        if (selection >= newCount) {
            selection = Math.max(0, newCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /** Positions outside 0..count-1 are clamped. */
    public void setSelection(int position) {
        int clamped = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        if (clamped != selection) {
            selection = clamped;
            invalidate();
        }
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
        invalidate();
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation == null ? Orientation.HORIZONTAL : orientation;
        requestLayout();
        invalidate();
    }

    public RtlMode getRtlMode() {
        return rtlMode;
    }

    public void setRtlMode(RtlMode mode) {
        rtlMode = mode == null ? RtlMode.Off : mode;
        invalidate();
    }

    /** Follows this pager's page changes and takes its page count. */
    public void setViewPager(ViewPager pager) {
        pagerGivenByApp = pager != null;
        follow(pager);
        if (pager != null && pager.getAdapter() != null) {
            setCount(pager.getAdapter().getCount());
            setSelection(pager.getCurrentItem());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!pagerGivenByApp) {
            follow(findNearbyPager());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!pagerGivenByApp) {
            follow(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = (int) Math.ceil(2 * radius * 1.5f);
        int length = count == 0 ? 0 : (int) Math.ceil(count * diameter + (count - 1) * spacing);
        boolean horizontal = orientation == Orientation.HORIZONTAL;
        int wanted = (horizontal ? length : diameter) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (horizontal ? diameter : length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        boolean horizontal = orientation == Orientation.HORIZONTAL;
        boolean mirrored = rtlMode == RtlMode.On
                || (rtlMode == RtlMode.Auto && getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        float diameter = 2 * radius * 1.5f;
        float step = diameter + spacing;
        float crossCenter = horizontal
                ? getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                : getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < count; i++) {
            int slot = mirrored ? count - 1 - i : i;
            float along = (horizontal ? getPaddingLeft() : getPaddingTop()) + diameter / 2f + slot * step;
            float cx = horizontal ? along : crossCenter;
            float cy = horizontal ? crossCenter : along;
            boolean selected = i == selection;
            float r = radius;
            paint.setStyle(Paint.Style.FILL);
            if (selected && animationType == AnimationType.SCALE) {
                r = radius * 1.5f;
            } else if (!selected && animationType == AnimationType.SCALE_DOWN) {
                r = radius * 0.7f;
            } else if (!selected && animationType == AnimationType.FILL) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius / 3f);
            }
            paint.setColor(selected ? selectedColor : unselectedColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }

    private void follow(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
    }

    /** The first ViewPager under the nearest ancestor that has one. */
    private ViewPager findNearbyPager() {
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            ViewPager found = findPager((ViewGroup) parent);
            if (found != null) {
                return found;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private static ViewPager findPager(ViewGroup group) {
        if (group instanceof ViewPager) {
            return (ViewPager) group;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewPager found = findPager((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
