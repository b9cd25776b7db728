package unnamed;

import ae.velvolix.R;

/** The in-app engagement SDK's layouts. */
public final class LayoutIds {
    public static final int activity_plotline = R.layout.activity_plotline;
    public static final int plotline_full_page_dialog = R.layout.plotline_full_page_dialog;
    public static final int plotline_dialog_layout = R.layout.plotline_dialog_layout;
    public static final int plotline_floating_button_layout = R.layout.plotline_floating_button_layout;
    public static final int plotline_view_layout = R.layout.plotline_view_layout;
    public static final int plotline_story_fragment_layout = R.layout.plotline_story_fragment_layout;
    public static final int plotline_story_video_fragment_layout = R.layout.plotline_story_video_fragment_layout;
}
