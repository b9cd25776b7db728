package unnamed;

import ae.velvolix.R;

/** The in-app engagement SDK's activity themes. */
public final class ThemeIds {
    public static final int plotline_activity_transparent = R.style.plotline_activity_transparent;
}
