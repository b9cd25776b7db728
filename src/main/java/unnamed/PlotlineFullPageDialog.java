/*
 * Shows a campaign as a full-screen translucent dialog built from the campaign's layouts. create
 * sets the campaign and listener before populateViews, which needs both. populateViews builds the
 * main view, wraps it in a scroll view inside a frame, overlays an optional second layout and a
 * close image, and attaches the frame to the inflated layout. Cancelling the dialog or tapping the
 * close image reports to the listener with the campaign id. Several building steps catch
 * exceptions and only print them, so a failed step leaves the dialog partly built rather than
 * throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Objects;

public class PlotlineFullPageDialog extends Dialog {
    public FrameLayout contentFrame;
    public Campaign campaign;
    public LayoutElement primaryWidget;
    public LayoutElement secondaryWidget;
    public View contentView;
    public View modalView;
    public so.plotline.insights.FlowController.ActionListener listener;

    public PlotlineFullPageDialog(Context context) {
        // This platform theme gives a translucent, fullscreen window with no title bar.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = LayoutInflater.from(context).inflate(LayoutIds.plotline_full_page_dialog, null);
        setContentView(view);

        // Cancelling, for example with the back key, tells the listener through handleCancel.
        setOnCancelListener(this::handleCancel);

        getWindow().getAttributes().windowAnimations = StyleIds.plotline_dialog_animation;
    }

    public static PlotlineFullPageDialog create(final Activity activity, final Campaign campaign, final so.plotline.insights.FlowController.ActionListener listener) {
        PlotlineFullPageDialog dialog = new PlotlineFullPageDialog(activity);
        dialog.setCampaign(campaign);
        dialog.setListener(listener);
        // populateViews reads both campaign and listener, so they are set first.
        dialog.populateViews(activity);
        return dialog;
    }

    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void populateViews(Activity activity) {
        /**
         * The first layout is the main content, an optional second one is shown on top of it
         */
        primaryWidget = campaign.content.layouts.get(0);
        if (campaign.content.layouts.size() > 1) {
            secondaryWidget = campaign.content.layouts.get(1);
        }

        // The second layout is built with the same modal theme; it is only placed on screen later
        // by positionModal.
        if (secondaryWidget != null) {
            modalView = ViewFactory.createElementView(new ContextThemeWrapper(activity, StyleIds.plotline_modal), secondaryWidget, campaign, listener, false);
        }

        /**
         * check if current campaign is a full page modal
         */
        if (Objects.equals(campaign.type, "FULLPAGEMODAL")) {
            contentView = ViewFactory.createFullPageView(activity, campaign, listener);
        } else {
            contentView = ViewFactory.createElementView(new ContextThemeWrapper(activity, StyleIds.plotline_modal), primaryWidget, campaign, listener, false);
        }

        // With no content view, nothing is attached, and the dialog shows only its inflated
        // layout.
        if (contentView == null) {
            return;
        }

        // setupLayout creates contentFrame, and positionModal and addCloseButton add into it, so
        // this call must come before both.
        ViewGroup dialogLayout = setupLayout();

        if (dialogLayout == null) {
            return;
        }

        positionModal();
        addCloseButton(activity);

        // The frame is attached last, once the scroll view, the optional modal and the close image
        // are inside it.
        dialogLayout.addView(contentFrame);
    }

    public void addCloseButton(Context context) {
        try {
            Style style = campaign.content.style;

            // Campaign offsets are given in dp and converted to pixels here.
            int offsetX = (int) UiUtils.dpToPx(style.offsetX);
            int offsetY = (int) UiUtils.dpToPx(style.offsetY);

            View imageButton = UiUtils.createImageView(context, style.imageUrl, offsetX, Gravity.LEFT | Gravity.TOP, offsetY + 60, 0, 0, offsetY);
            // A null result means no close image and no close click handler.
            if (imageButton != null) {
                contentFrame.addView(imageButton);
                imageButton.setOnClickListener(this::handleCloseClick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleCancel(DialogInterface dialog) {
        so.plotline.insights.FlowController.ActionListener listener = this.listener;
        if (listener != null) {
            // The sixth argument is false here and true from the close image, which tells the
            // listener how the dialog ended.
            listener.onAction(campaign.id, null, null, null, null, false, true);
        }
    }

    public final void handleCloseClick(View v) {
        listener.onAction(campaign.id, null, null, null, null, true, true);
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setListener(so.plotline.insights.FlowController.ActionListener listener) {
        this.listener = listener;
    }

    public LinearLayout setupLayout() {
        try {
            LinearLayout view = findViewById(IdResources.ll_dialog_layout);
            if (campaign != null) {
                String backgroundColor = campaign.content.background.color;
                // parseColor throws on strings it can't read, so the colour must pass isValidColor
                // first.
                if (ColorResolver.isValidColor(backgroundColor)) {
                    view.setBackgroundColor(Color.parseColor(backgroundColor));
                }

                // RoundRectShape takes x/y radius pairs clockwise from the top-left, so the first
                // four floats round the top two corners and the zeros keep the bottom corners
                // square. This replaces the plain colour background set just above.
                if (campaign.content.background.cornerRadius != 0 && ColorResolver.isValidColor(backgroundColor)) {
                    float radius = UiUtils.dpToPx(campaign.content.background.cornerRadius);
                    float[] radii = new float[] {radius, radius, radius, radius, 0, 0, 0, 0};
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
                    shapeDrawable.getPaint().setColor(Color.parseColor(backgroundColor));
                    view.setBackground(shapeDrawable);
                }

                // Add scroll view
                ScrollView scrollView = new ScrollView(getContext());
                // Stretches the content to the scroll view's height when the content is shorter.
                scrollView.setFillViewport(true);
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                scrollView.addView(contentView);

                contentFrame = new FrameLayout(getContext());
                contentFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                contentFrame.addView(scrollView);

                return view;
            } else {
                // Without a campaign, the dialog is dismissed and null is returned, so
                // populateViews stops before positioning anything.
                dismissSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void positionModal() {
        try {
            if (modalView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Combines the horizontal and vertical gravity of the second layout into one
                // value.
                params.gravity = ViewFactory.getGravity(secondaryWidget.alignX) | ViewFactory.getGravity(secondaryWidget.alignY);

                // The margin array is ordered top, right, bottom, left, and is reordered into the
                // left, top, right, bottom order setMargins expects. Example: margin {8, 0, 16, 4}
                // gives left 4dp, top 8dp, right 0 and bottom 16dp, each converted to pixels.
                params.setMargins((int) UiUtils.dpToPx(secondaryWidget.margin[3]), // L
                        (int) UiUtils.dpToPx(secondaryWidget.margin[0]), // T
                        (int) UiUtils.dpToPx(secondaryWidget.margin[1]), // R
                        (int) UiUtils.dpToPx(secondaryWidget.margin[2]) // B
                );

                // Added after the scroll view, so the modal draws on top of the content; the close
                // image, added later, ends up topmost.
                contentFrame.addView(modalView, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
