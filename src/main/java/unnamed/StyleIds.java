package unnamed;

import ae.velvolix.R;

/** The in-app engagement SDK's window styles. */
public final class StyleIds {
    public static final int plotline_dialog_animation = R.style.plotline_dialog_animation;
    public static final int plotline_modal = R.style.plotline_modal;
    public static final int plotline_pip_transparent = R.style.plotline_pip_transparent;
}
