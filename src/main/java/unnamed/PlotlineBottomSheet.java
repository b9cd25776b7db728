package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import so.plotline.insights.FlowController;

/** A campaign in a sheet at the bottom of the screen; swiping it away counts as a dismissal. */
public class PlotlineBottomSheet extends BottomSheetDialog {
    public final Campaign campaign;
    public final FlowController.ActionListener listener;

    public PlotlineBottomSheet(Activity activity, Campaign campaign, FlowController.ActionListener listener) {
        super(activity);
        this.campaign = campaign;
        this.listener = listener;
        setOnCancelListener(dialog -> {
            if (listener != null) listener.onAction(campaign.id, null, null, null, null, false, true);
        });
    }

    /** Null when the campaign has no view to show. */
    public static PlotlineBottomSheet create(Activity activity, Campaign campaign, FlowController.ActionListener listener) {
        View content = ViewFactory.createView(activity, campaign, listener);
        if (content == null) return null;
        PlotlineBottomSheet sheet = new PlotlineBottomSheet(activity, campaign, listener);
        sheet.setContentView(content);
        return sheet;
    }
}
