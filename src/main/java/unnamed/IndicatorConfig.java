/*
 * Holds mutable settings for a page indicator: sizes, colours, positions, page counts, animation
 * and layout options, each with a plain setter and getter. Every field is public, so code can read
 * or write it directly and bypass the getters. Most values start at zero or false.
 * visiblePageCount and lastPosition have their own starting values, and the three enum getters
 * substitute a default when their field is null.
 */
package unnamed;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

public class IndicatorConfig {
    /**
     * selectedPosition and selectingPosition are separate fields with separate setters, and
     * writing one never changes the other.
     */
    public int selectedPosition;
    public int selectingPosition;
    public int width;
    public int height;
    public int radius;
    public int strokeWidth;
    public int scaleFactor;
    public int spacing;
    public int progress;
    /**
     * alpha starts at 0f, like every other numeric field here that has no initializer.
     */
    public float alpha;
    public int pageCount;
    public int unselectedColor;
    public boolean interactive;
    public boolean autoVisibility;
    public boolean fadeOnIdle;
    /**
     * Stored as a long, unlike the other numeric settings, which are int or float.
     */
    public long animationDuration;
    public int selectedWidth;
    public int selectedHeight;
    public int cornerRadius;
    public Orientation orientation;
    public AnimationType animationType;
    public RtlMode rtlMode;
    /**
     * Starts at 3 rather than 0. setVisiblePageCount accepts any int without a range check.
     */
    public int visiblePageCount = 3;
    /**
     * Starts at -1, while the position fields above it start at 0.
     */
    public int lastPosition = -1;

    public void setFadeOnIdle(boolean fadeOnIdle) {
        this.fadeOnIdle = fadeOnIdle;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Passing null is allowed; getOrientation turns it back into HORIZONTAL on its next call.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setScaleFactor(int scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRtlMode(RtlMode rtlMode) {
        this.rtlMode = rtlMode;
    }

    public void setAlpha(float f) {
        this.alpha = f;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
    }

    public void setSelectedHeight(int selectedHeight) {
        this.selectedHeight = selectedHeight;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * No check ties pageCount to visiblePageCount or to the position fields, so any int is stored.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setSelectingPosition(int selectingPosition) {
        this.selectingPosition = selectingPosition;
    }

    public long getAnimationDuration() {
        return this.animationDuration;
    }

    public AnimationType getAnimationType() {
        // A null type is replaced by AnimationType.NONE and written back, so after this call the
        // public field is non-null as well.
        if (this.animationType == null) {
            this.animationType = AnimationType.NONE;
        }
        return this.animationType;
    }

    public int getVisiblePageCount() {
        return this.visiblePageCount;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public Orientation getOrientation() {
        // Uses the same lazy default as getAnimationType: a null orientation becomes HORIZONTAL
        // and is stored.
        if (this.orientation == null) {
            this.orientation = Orientation.HORIZONTAL;
        }
        return this.orientation;
    }

    public int getHeight() {
        return this.height;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getScaleFactor() {
        return this.scaleFactor;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public int getWidth() {
        return this.width;
    }

    public RtlMode getRtlMode() {
        // A null mode becomes RtlMode.Off and is stored in the field, so setRtlMode(null) is
        // undone here.
        if (this.rtlMode == null) {
            this.rtlMode = RtlMode.Off;
        }
        return this.rtlMode;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public int getUnselectedColor() {
        return this.unselectedColor;
    }

    public int getSelectedWidth() {
        return this.selectedWidth;
    }

    public int getSelectedHeight() {
        return this.selectedHeight;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getLastPosition() {
        return this.lastPosition;
    }

    public boolean isAutoVisibility() {
        return this.autoVisibility;
    }

    public boolean isFadeOnIdle() {
        return this.fadeOnIdle;
    }

    public boolean isInteractive() {
        return this.interactive;
    }

    public void setAnimationDuration(long j) {
        this.animationDuration = j;
    }

    /**
     * Null is accepted here; the next getAnimationType call turns it into NONE.
     */
    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
    }

    public void setVisiblePageCount(int visiblePageCount) {
        this.visiblePageCount = visiblePageCount;
    }
}
