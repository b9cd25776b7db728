package so.plotline.insights.FlowViews.FullPageDialog;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import so.plotline.insights.FlowController;

import unnamed.Campaign;
import unnamed.ViewFactory;

/** A campaign on a screen of its own; the back key dismisses it. */
public class FlowActivity extends AppCompatActivity {
    public static Campaign campaign;
    public static FlowController.ActionListener listener;
    public static FlowActivity current;

    /** The campaign and its listener for the next start. */
    public static void prepare(Campaign campaign, FlowController.ActionListener listener) {
        FlowActivity.campaign = campaign;
        FlowActivity.listener = listener;
    }

    public static boolean isShowing() {
        return current != null && !current.isFinishing();
    }

    public static void close() {
        if (current != null) current.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = campaign == null ? null : ViewFactory.createFullPageView(this, campaign, listener);
        if (content == null) {
            finish();
            return;
        }
        current = this;
        setContentView(content);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (listener != null) listener.onAction(campaign.id, null, null, null, null, true, true);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (current == this) current = null;
        super.onDestroy();
    }
}
