package unnamed;

import ae.velvolix.R;

/** The in-app engagement SDK's dialog themes. */
public final class StyleResources {
    public static final int plotline_dialog_transparent = R.style.plotline_dialog_transparent;
    public static final int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
}
