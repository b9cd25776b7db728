package unnamed;

import ae.velvolix.base.DrawerItemBaseFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Drawer side of the host contract: the host keeps the drawer item that is on screen.
 */
public interface StateComponent extends DrawerActivityInterface {

    void setDrawerFragment(@NotNull DrawerItemBaseFragment fragment);

    /**
     * A started drawer item becomes the host's current fragment.
     */
    @Override
    default void onDrawerItemStarted(@NotNull DrawerItemBaseFragment fragment) {
        setDrawerFragment(fragment);
    }
}
