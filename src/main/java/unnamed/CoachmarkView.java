package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dims the window but for the element it points at, and tells about it with a title and a body
 * under (or over) it. A tap closes it when the config allows.
 */
public class CoachmarkView extends FrameLayout {
    public final ViewGroup root;
    public final ViewGroup content;
    public final DialogConfigBuilder config;
    public final Listener listener;
    public final Paint overlay = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final LinearLayout texts;
    public boolean showing = false;

    /** Hears the coachmark open, close and get dismissed by a tap. */
    public abstract static class Listener {
        public void onOpened(CoachmarkView view) {
        }

        public void onClosed(CoachmarkView view, boolean completed) {
        }

        public void onDismissed(CoachmarkView view) {
        }
    }

    public CoachmarkView(Activity activity, ViewGroup root, ViewGroup content, DialogConfigBuilder config, Listener listener) {
        super(activity);
        this.root = root;
        this.content = content;
        this.config = config;
        this.listener = listener;
        setWillNotDraw(false);
        Integer overlayColor = config.resolveOverlayColor(activity);
        overlay.setColor(overlayColor == null ? Color.BLACK : overlayColor);
        overlay.setAlpha((int) (config.overlayAlpha * 255));
        texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) UiUtils.dpToPx(16);
        texts.setPadding(padding, padding, padding, padding);
        Integer background = config.resolveBackgroundColor(activity);
        if (background != null) texts.setBackgroundColor(background);
        texts.setAlpha(config.backgroundAlpha);
        texts.addView(text(activity, config.title, config.resolveTitleColor(activity), config.resolveTitleSize(activity), config.titleTypeface));
        texts.addView(text(activity, config.body, config.resolveBodyColor(activity), config.resolveBodyTextSize(activity), config.bodyTypeface));
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setOnClickListener(v -> {
            if (!config.dismissOnTap) return;
            listener.onDismissed(this);
            hide(true);
        });
    }

    public TextView text(Activity activity, CharSequence value, Integer color, int size, android.graphics.Typeface typeface) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setLineSpacing(0, config.lineSpacingMultiplier);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setTextColor(color == null ? Color.WHITE : color);
        if (typeface != null) view.setTypeface(typeface);
        return view;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        showing = true;
        listener.onOpened(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect target = config.getMargins();
        int y = target.bottom + texts.getHeight() <= getHeight() ? target.bottom : Math.max(0, target.top - texts.getHeight());
        texts.layout(0, y, getWidth(), y + texts.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        float radius = UiUtils.dpToPx(config.cornerRadius);
        path.addRoundRect(new RectF(config.getMargins()), radius, radius, Path.Direction.CW);
        canvas.drawPath(path, overlay);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Takes the coachmark off the window; completed tells whether the user went through it. */
    public void hide(boolean completed) {
        if (!showing) return;
        showing = false;
        root.removeView(this);
        listener.onClosed(this, completed);
    }
}
