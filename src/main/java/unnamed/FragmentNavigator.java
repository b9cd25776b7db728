package unnamed;

import ae.velvolix.base.BaseFragment;
import ae.velvolix.base.DrawerItemBaseFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Host contract for showing, replacing and popping fragments and for controlling the drawer.
 */
public interface FragmentNavigator {

    public static final class NavigatorHelper {
        /**
         * The body is empty, so calling this has no effect.
         */
        public static void doNothing(@NotNull FragmentNavigator fragmentNavigator) {
        }
    }

    void closeDrawer();

    void onBackPressed2();

    void onFragmentAttached(@NotNull BaseFragment baseFragment, boolean flag);

    void popFragment(@NotNull BaseFragment baseFragment);

    void replaceFragment(@NotNull BaseFragment baseFragment, boolean flag, @NotNull String tag);

    void selectDrawerItem(@NotNull DrawerItemBaseFragment drawerItemBaseFragment);

    void setDrawerLocked(boolean locked);

    void showFragment(@NotNull BaseFragment baseFragment, boolean flag);
}
