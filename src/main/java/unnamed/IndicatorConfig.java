package unnamed;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

/**
 * Mutable settings for a page indicator. Setters store values as given with no range checks. Unset
 * ints, floats and longs are 0 and booleans false.
 */
public class IndicatorConfig {
    /**
     * Nothing here keeps the two positions in step with each other or with pageCount.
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
    public float alpha;
    public int pageCount;
    public int unselectedColor;
    public boolean interactive;
    public boolean autoVisibility;
    public boolean fadeOnIdle;
    public long animationDuration;
    public int selectedWidth;
    public int selectedHeight;
    public int cornerRadius;
    public Orientation orientation;
    public AnimationType animationType;
    public RtlMode rtlMode;
    /**
     * Three pages are visible unless set otherwise.
     */
    public int visiblePageCount = 3;
    /**
     * Stays -1 until setLastPosition is called.
     */
    public int lastPosition = -1;

    public void setFadeOnIdle(boolean z) {
        this.fadeOnIdle = z;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    public void setInteractive(boolean z) {
        this.interactive = z;
    }

    public void setCornerRadius(int i) {
        this.cornerRadius = i;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setSpacing(int i) {
        this.spacing = i;
    }

    public void setRadius(int i) {
        this.radius = i;
    }

    public void setScaleFactor(int i) {
        this.scaleFactor = i;
    }

    public void setStrokeWidth(int i) {
        this.strokeWidth = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setRtlMode(RtlMode rtlMode) {
        this.rtlMode = rtlMode;
    }

    public void setAlpha(float f) {
        this.alpha = f;
    }

    public void setUnselectedColor(int i) {
        this.unselectedColor = i;
    }

    public void setSelectedWidth(int i) {
        this.selectedWidth = i;
    }

    public void setSelectedHeight(int i) {
        this.selectedHeight = i;
    }

    public void setProgress(int i) {
        this.progress = i;
    }

    public void setPageCount(int i) {
        this.pageCount = i;
    }

    public void setLastPosition(int i) {
        this.lastPosition = i;
    }

    public void setSelectingPosition(int i) {
        this.selectingPosition = i;
    }

    public long getAnimationDuration() {
        return this.animationDuration;
    }

    /**
     * A null type is replaced by NONE and written back, so the field stays null only until first
     * read. Setting null later restores NONE on the next read.
     */
    public AnimationType getAnimationType() {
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

    /**
     * Same lazy default as the animation type: a null orientation becomes HORIZONTAL on read.
     */
    public Orientation getOrientation() {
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

    /**
     * A null mode becomes Off on read and is stored back.
     */
    public RtlMode getRtlMode() {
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

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setAutoVisibility(boolean z) {
        this.autoVisibility = z;
    }

    public void setVisiblePageCount(int i) {
        this.visiblePageCount = i;
    }
}
