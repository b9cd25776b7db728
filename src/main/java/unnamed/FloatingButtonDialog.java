/*
 * Shows a transparent, non-focusable dialog holding a floating button layout that the user can
 * drag around the screen. show keeps one current dialog in a static field and dismisses a
 * predecessor that is still showing, and the constructor builds and places the views at once.
 * Touches on the button move the window by the pointer's raw movement, and a press that travels
 * less than 10 pixels becomes a click on the container. The last dragged position and the measured
 * size are static, so every instance shares them, and applyPosition and resetPosition rely on
 * them. The cancel link stops capture and clears the static references.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatingButtonDialog extends Dialog implements View.OnTouchListener {
    /**
     * Set by show and cleared only by the cancel button of the dialog it points to.
     */
    public static FloatingButtonDialog instance;
    public static Activity activity;
    public int screenHeight;
    public int screenWidth;
    public FrameLayout container;
    public LinearLayout captureButton;
    public static int dialogHeight;
    public static int dialogWidth;
    /**
     * Reference point for the next drag step; it is updated on every applied move, unlike downX
     * and downY.
     */
    public static float downTouchRawX;
    public static float downTouchRawY;
    public static float lastX;
    public static float lastY;

    public FloatingButtonDialog(Context context) {
        super(context, StyleIds.plotline_pip_transparent);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // set drawable for the window.
        // Let touches outside the dialog reach the windows behind it
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The context must be an Activity, otherwise this cast throws.
        activity = (Activity) context;

        initialize();
    }

    /**
     * Creates and returns the new dialog without displaying it; the caller still has to call its
     * show().
     */
    public static FloatingButtonDialog show(Context context) {
        if (instance != null) {
            if (instance.isShowing()) {
                instance.dismiss();
            }
            instance = null;
        }

        instance = new FloatingButtonDialog(context);

        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public final void initialize() {
        setupViews();
    }

    public void moveTo(int x, int y) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = x;
        layoutParams.y = y;
        getWindow().setAttributes(layoutParams);
    }

    public void resetPosition() {
        lastX = 0;
        // Places the window at x 0 and 250 pixels above the vertical centre; a screen height of
        // 2000 and a dialog height of 200 give y = 650.
        lastY = (screenHeight - dialogHeight) / 2.0f - 250;
        moveTo((int) lastX, (int) lastY);
    }

    /**
     * Restores the position saved by the last drag, which carries across instances because lastX
     * and lastY are static.
     */
    public void applyPosition() {
        moveTo((int) lastX, (int) lastY);
    }

    /**
     * Lookups go through container, so they work only after setupViews has run, which the
     * constructor does.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return container.findViewById(id);
    }

    public final void setupViews() {
        screenHeight = UiUtils.getScreenHeight(activity, 0);
        screenWidth = UiUtils.getScreenWidth(activity, 0);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        setCancelable(false);

        // Inflated without a parent, so the layout's root layout parameters are not applied; the
        // FrameLayout below supplies wrap-content sizing.
        View buttonView = layoutInflater.inflate(LayoutIds.plotline_floating_button_layout, null);

        // Set width and height the same as wrap content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        container = new FrameLayout(getContext());
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // Set gravity
        params = getWindow().getAttributes();
        params.gravity = Gravity.NO_GRAVITY;
        getWindow().setAttributes(params);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        buttonView.setOnTouchListener(this);

        container.addView(buttonView);

        // Measured before it is shown so that its natural size is known for centring; each new
        // dialog overwrites the static dialogHeight and dialogWidth.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        dialogHeight = container.getMeasuredHeight();
        dialogWidth = container.getMeasuredWidth();

        setContentView(container);
        // Centres the window vertically at the left edge; a screen height of 2000 and a dialog
        // height of 200 give y = 900.
        moveTo(0, screenHeight / 2 - (dialogHeight / 2));

        captureButton = buttonView.findViewById(IdResources.plotlinefloatingbutton_capture_button);

        TextView cancelButton = buttonView.findViewById(IdResources.plotlinefloatingbutton_cancel_button);
        cancelButton.setPaintFlags(cancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            // Clears the capture state, sets opt-in to false, stops capture and closes the dialog.
            @Override
            public void onClick(View v) {
                // Cancel button clicked: close this dialog.
                CaptureState.clear();
                so.plotline.insights.Plotline.getInstance().setOptInStatus(Boolean.FALSE);
                CaptureController.getInstance().stop();
                FloatingButtonDialog.this.dismiss();
                // Clears the statics only when this dialog is still the current one, so closing a
                // replaced dialog does not wipe its successor.
                if (instance == FloatingButtonDialog.this) {
                    instance = null;
                    activity = null;
                }
            }
        });
    }

    // Raw touch position at ACTION_DOWN, used to tell a click from a drag
    public float downX;
    public float downY;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Returning true here is what makes Android deliver the following MOVE and UP events
            // to this listener.
            case MotionEvent.ACTION_DOWN:
                downTouchRawX = motionEvent.getRawX();
                downTouchRawY = motionEvent.getRawY();

                downX = downTouchRawX;
                downY = downTouchRawY;

                return true;

            case MotionEvent.ACTION_MOVE:
                int left = (int) motionEvent.getRawX();
                int top = (int) motionEvent.getRawY();
                // Delta since the last applied step, truncated to whole pixels.
                left = (int) (left - downTouchRawX);
                top = (int) (top - downTouchRawY);
                if (Math.abs(left) > 0 || Math.abs(top) > 0) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.x += left;
                    params.y += top;
                    getWindow().setAttributes(params);

                    // Resetting the reference makes each move incremental rather than relative to
                    // the original press.
                    downTouchRawX = (int) motionEvent.getRawX();
                    downTouchRawY = (int) motionEvent.getRawY();

                    lastX = params.x;
                    lastY = params.y;
                }

                return true;

            case MotionEvent.ACTION_UP:
                float upRawX = motionEvent.getRawX();
                float upRawY = motionEvent.getRawY();

                float upDX = upRawX - downX;
                float upDY = upRawY - downY;

                // A press at (100, 100) released at (105, 108) counts as a click, while one
                // released at (100, 115) does not.
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) {
                    // User has clicked the view. Simulate a click action.
                    return container.performClick();
                }

                return true;
        }

        // Any other action, such as a cancel, goes to the dialog's own touch handling.
        return super.onTouchEvent(motionEvent);
    }
}
