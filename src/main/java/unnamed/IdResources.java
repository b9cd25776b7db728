package unnamed;

import ae.velvolix.R;

/** The ids of the in-app engagement SDK's views. */
public final class IdResources {
    public static final int ll_dialog_layout = R.id.ll_dialog_layout;
    public static final int plotlinefloatingbutton_capture_button = R.id.plotlinefloatingbutton_capture_button;
    public static final int plotlinefloatingbutton_cancel_button = R.id.plotlinefloatingbutton_cancel_button;
    public static final int plotlinefloatingbutton_screen_name = R.id.plotlinefloatingbutton_screen_name;
    public static final int story_image = R.id.story_image;
    public static final int story_loader = R.id.story_loader;
    public static final int media_container = R.id.media_container;
}
