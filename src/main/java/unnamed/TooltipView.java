package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import so.plotline.insights.FlowController;

/**
 * A campaign shown beside an element: under it, or over it when there is no room below. A
 * spotlight dims the screen but for the element; a tap beside the campaign dismisses it.
 */
public class TooltipView extends FrameLayout implements FlowController.FlowView {
    public final Activity activity;
    public final Campaign campaign;
    public RectF targetBounds;
    public RectF highlightBounds;
    public FlowController.ActionListener listener;
    public View content;
    public final Paint overlay = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TooltipView(Activity activity, Campaign campaign) {
        super(activity);
        this.activity = activity;
        this.campaign = campaign;
        setWillNotDraw(false);
        overlay.setColor(Color.argb(138, 0, 0, 0));
        setOnClickListener(v -> onAction(campaign.id, null, null, null, null, true, true));
    }

    public static class Builder {
        public final Activity activity;
        public Campaign campaign;
        public RectF targetBounds;
        public RectF highlightBounds;
        public FlowController.ActionListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCampaign(Campaign campaign) {
            this.campaign = campaign;
            return this;
        }

        public Builder setTargetBounds(RectF bounds) {
            this.targetBounds = bounds;
            return this;
        }

        public Builder setHighlightBounds(RectF bounds) {
            this.highlightBounds = bounds;
            return this;
        }

        public Builder setListener(FlowController.ActionListener listener) {
            this.listener = listener;
            return this;
        }

        public TooltipView build() {
            TooltipView view = new TooltipView(activity, campaign);
            view.targetBounds = targetBounds;
            view.highlightBounds = highlightBounds;
            view.listener = listener;
            view.content = ViewFactory.createView(activity, campaign, listener);
            if (view.content != null) view.addView(view.content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

    /** Follows the element as it moves. */
    public void attachTo(View anchor) {
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isShowing()) {
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                RectF bounds = new BoundsLookup(anchor).rectFor(campaign.layout.offsetX, campaign.layout.offsetY);
                if (!bounds.equals(targetBounds)) {
                    targetBounds = bounds;
                    highlightBounds = bounds;
                    requestLayout();
                    invalidate();
                }
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content == null || targetBounds == null) return;
        int x = (int) Math.max(0, Math.min(targetBounds.left, getWidth() - content.getWidth()));
        int y = targetBounds.bottom + content.getHeight() <= getHeight()
                ? (int) targetBounds.bottom : (int) Math.max(0, targetBounds.top - content.getHeight());
        content.layout(x, y, x + content.getWidth(), y + content.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!"SPOTLIGHT".equals(campaign.type) || highlightBounds == null) return;
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(highlightBounds, UiUtils.dpToPx(8), UiUtils.dpToPx(8), Path.Direction.CW);
        canvas.drawPath(path, overlay);
    }

    @Override
    public void show2() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public boolean isShowing() {
        return getParent() != null;
    }

    @Override
    public void onAction(String campaignId, String elementName, String event, String target, String platform,
                         boolean dismiss, boolean needCleanup) {
        if (listener != null) listener.onAction(campaignId, elementName, event, target, platform, dismiss, needCleanup);
    }
}
