package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.plotline.insights.FlowController;

/**
 * Builds a campaign's views from its layout elements: texts, buttons, images, videos and web
 * pages, in rows, columns, carousels and grids. A tap on an element with an action reports it to
 * the listener with the element's value as its name.
 */
public class ViewFactory {

    /** The view of a campaign's layout. */
    public static View createView(Context context, Campaign campaign, FlowController.ActionListener listener) {
        return createElementView(context, campaign.layout, campaign, listener, false);
    }

    /** The view of a campaign's layout, filling a page. */
    public static View createFullPageView(Activity activity, Campaign campaign, FlowController.ActionListener listener) {
        View view = createElementView(new ContextThemeWrapper(activity, StyleIds.plotline_modal), campaign.layout, campaign, listener, false);
        if (view != null) view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** The element's view, or null for an element that did not parse. */
    public static View createElementView(Context context, LayoutElement element, Campaign campaign,
                                         FlowController.ActionListener listener, boolean horizontal) {
        if (element == null || !element.valid) return null;
        View view;
        switch (element.layoutType) {
            case "TEXT":
            case "BUTTON": {
                TextView text = element.layoutType.equals("BUTTON") ? new Button(context) : new TextView(context);
                text.setAllCaps(false);
                text.setText(resolveText(element.styles.fontFamily, element.value));
                applyStyle(context, element, element.styles, text, campaign.id, horizontal);
                view = text;
                break;
            }
            case "IMAGE": {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                UiUtils.loadImage(element.value, context, image);
                view = image;
                break;
            }
            case "VIDEO": {
                VideoTextureView video = new VideoTextureView(context, null, true, true, null);
                video.setVideoURI(VideoLoader.cachedUri(context, element.value));
                if (element.videoSettings.muted) video.mute();
                view = video;
                break;
            }
            case "WEB":
                view = new PlotlineWebView(context, element, listener);
                break;
            case "CAROUSEL": {
                LinearLayout row = new LinearLayout(context);
                int spacing = (int) UiUtils.dpToPx(element.carouselSettings.spacing);
                for (LayoutElement child : element.layouts) {
                    View item = createElementView(context, child, campaign, listener, true);
                    if (item == null) continue;
                    LinearLayout.LayoutParams params = layoutParams(child);
                    params.setMarginEnd(params.getMarginEnd() + spacing);
                    row.addView(item, params);
                }
                HorizontalScrollView scroll = new HorizontalScrollView(context);
                scroll.addView(row);
                view = scroll;
                break;
            }
            case "GRID": {
                GridLayout grid = new GridLayout(context);
                grid.setColumnCount(element.gridSettings.columns);
                for (LayoutElement child : element.layouts) {
                    View item = createElementView(context, child, campaign, listener, false);
                    if (item != null) grid.addView(item);
                }
                view = grid;
                break;
            }
            default: {
                LinearLayout group = new LinearLayout(context);
                boolean row = "HORIZONTAL".equals(element.layoutDirection);
                group.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                group.setGravity(getGravity(element.alignX) | getGravity(element.alignY));
                for (LayoutElement child : element.layouts) {
                    View item = createElementView(context, child, campaign, listener, row);
                    if (item == null) continue;
                    LinearLayout.LayoutParams params = layoutParams(child);
                    if (LayoutElement.EQUAL_TEXT.equals(element.distribution)) {
                        params.weight = child.layoutWeight;
                        if (row) params.width = 0;
                        else params.height = 0;
                    }
                    group.addView(item, params);
                }
                group.setBackground(background(element.styles));
                view = group;
                break;
            }
        }
        view.setLayoutParams(layoutParams(element));
        view.setPadding((int) UiUtils.dpToPx(element.padding[3]), (int) UiUtils.dpToPx(element.padding[0]),
                (int) UiUtils.dpToPx(element.padding[1]), (int) UiUtils.dpToPx(element.padding[2]));
        if (element.onAction.action != null && listener != null) {
            LayoutAction action = element.onAction;
            view.setOnClickListener(v -> listener.onAction(campaign.id, element.value, action.action, action.target,
                    action.platform, action.dismisses(), false));
        }
        return view;
    }

    /** Size (dp; -1 fills, 0 wraps) and margins (top, right, bottom, left) of an element. */
    public static LinearLayout.LayoutParams layoutParams(LayoutElement element) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                PlotlineUtils.toPixelSize(element.width), PlotlineUtils.toPixelSize(element.height));
        params.setMargins((int) UiUtils.dpToPx(element.margin[3]), (int) UiUtils.dpToPx(element.margin[0]),
                (int) UiUtils.dpToPx(element.margin[1]), (int) UiUtils.dpToPx(element.margin[2]));
        params.gravity = getGravity(element.alignX) | getGravity(element.alignY);
        return params;
    }

    public static int getGravity(String align) {
        if (align == null) return Gravity.NO_GRAVITY;
        switch (align) {
            case "START":
            case "LEFT":
                return Gravity.START;
            case "END":
            case "RIGHT":
                return Gravity.END;
            case "TOP":
                return Gravity.TOP;
            case "BOTTOM":
                return Gravity.BOTTOM;
            case "CENTER":
                return Gravity.CENTER;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    /** The text, in the named font family when there is one. */
    public static CharSequence resolveText(String fontFamily, String value) {
        if (value == null) return "";
        if (fontFamily == null || fontFamily.isEmpty() || TypefaceRequest.isDownloadable(fontFamily)) return value;
        SpannableString text = new SpannableString(value);
        text.setSpan(new TypefaceSpan(fontFamily), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Text colour and size, then fill, corners and border. */
    public static void applyStyle(Context context, LayoutElement element, LayoutStyles styles, TextView view,
                                  String layoutId, Boolean horizontal) {
        if (ColorResolver.isValidColor(styles.textColor)) view.setTextColor(Color.parseColor(styles.textColor));
        if (styles.textSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, styles.textSize);
        view.setGravity(getGravity(element.alignX) | Gravity.CENTER_VERTICAL);
        GradientDrawable background = background(styles);
        if (background != null) view.setBackground(background);
    }

    public static GradientDrawable background(LayoutStyles styles) {
        if (!ColorResolver.isValidColor(styles.backgroundColor) && !ColorResolver.isValidColor(styles.borderColor)) return null;
        GradientDrawable background = new GradientDrawable();
        if (ColorResolver.isValidColor(styles.backgroundColor)) background.setColor(Color.parseColor(styles.backgroundColor));
        background.setCornerRadius(UiUtils.dpToPx(styles.cornerRadius));
        if (styles.borderWidth > 0 && ColorResolver.isValidColor(styles.borderColor)) {
            background.setStroke((int) UiUtils.dpToPx(styles.borderWidth), Color.parseColor(styles.borderColor));
        }
        return background;
    }
}
