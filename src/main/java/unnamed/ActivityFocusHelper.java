package unnamed;

import so.plotline.insights.PlotlineSdk;

/** Starts the capture mode once: while it runs, pages are captured and no campaign shows. */
public class ActivityFocusHelper {
    public static ActivityFocusHelper instance;
    public boolean registered = false;

    public static ActivityFocusHelper getInstance() {
        if (instance == null) instance = new ActivityFocusHelper();
        return instance;
    }

    public void register() {
        if (registered) return;
        registered = true;
        PlotlineSdk.setSessionStarted(true);
    }
}
