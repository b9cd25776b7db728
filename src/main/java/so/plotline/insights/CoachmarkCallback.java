/*
 * Bridges coachmark view events to the campaign's action listener held by a FlowTargetListener.
 * Opening and dismissal each report an action with no element, no event and no target.
 */
package so.plotline.insights;

import unnamed.CoachmarkView;

public class CoachmarkCallback extends CoachmarkView.Listener {
    public final FlowTargetListener outer;

    public CoachmarkCallback(FlowTargetListener listenerOuter) {
        outer = listenerOuter;
    }

    @Override
    public void onOpened(CoachmarkView view) {
        super.onOpened(view);
        // The last flag set true makes the listener from FlowController.showCampaign stop
        // impression tracking, mark the campaign ended and, with a null action, run the campaign
        // layout's own action.
        if (outer.listener != null)
            outer.listener.onAction(outer.campaign.id, null, null, null,
                    null, false, true);
    }

    @Override
    public void onClosed(CoachmarkView view, boolean completed) {
        super.onClosed(view, completed);
    }

    @Override
    public void onDismissed(CoachmarkView view) {
        super.onDismissed(view);
        if (outer.listener != null) {
            outer.listener.onAction(outer.campaign.id, null, null, null, null,
                    false, true);
        }
    }
}
