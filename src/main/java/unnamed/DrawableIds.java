/*
 * Holds drawable resource ids as public int constants. Most are set in their declarations, which
 * makes them compile-time constants that other classes inline when compiled. The four declared
 * without an initializer are assigned in the static block. Code that reads those four loads this
 * class and gets the value at run time.
 */
package unnamed;

public final class DrawableIds {
    public static final int ic_call_answer;

    public static final int ic_call_answer_low = 2131231047;

    public static final int ic_call_answer_video;

    public static final int ic_call_answer_video_low = 2131231049;

    public static final int ic_call_decline;

    public static final int ic_call_decline_low = 2131231051;

    public static final int notification_action_background = 2131231277;

    public static final int notification_bg = 2131231278;

    public static final int notification_bg_low = 2131231279;

    public static final int notification_bg_low_normal = 2131231280;

    public static final int notification_bg_low_pressed = 2131231281;

    public static final int notification_bg_normal = 2131231282;

    public static final int notification_bg_normal_pressed = 2131231283;

    public static final int notification_icon_background;

    public static final int notification_oversize_large_icon_bg = 2131231285;

    public static final int notification_template_icon_bg = 2131231286;

    public static final int notification_template_icon_low_bg = 2131231287;

    public static final int notification_tile_bg = 2131231288;

    public static final int notify_panel_notification_icon_bg = 2131231289;

    static {
        // Values assigned here are not compile-time constants, so changing one takes effect
        // without recompiling the classes that read it.
        ic_call_answer = 2131231046;
        ic_call_answer_video = 2131231048;
        ic_call_decline = 2131231050;
        notification_icon_background = 2131231284;
    }
}
