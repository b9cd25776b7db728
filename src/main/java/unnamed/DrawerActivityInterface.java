package unnamed;

import ae.velvolix.base.DrawerItemBaseFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Implemented by activities that host drawer items; DrawerItemBaseFragment requires its activity
 * to be one.
 */
public interface DrawerActivityInterface {

    /**
     * A drawer item fragment has started, so it is now the screen the host shows.
     */
    void onDrawerItemStarted(@NotNull DrawerItemBaseFragment fragment);
}
