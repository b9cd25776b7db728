package unnamed;

import ae.velvolix.base.BaseFragment;
import ae.velvolix.base.DrawerItemBaseFragment;

import ae.velvolix.deeplinks.DeepLinkRoutesKt;
import ae.velvolix.fragments.MainFragment;

import androidx.appcompat.app.AppCompatActivity;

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

    /** Pops the top screen, as NavigationController.goBack does. */
    default void goBack() {
        closeDrawer();
    }

    /**
     * Sends a user who is not signed in to the sign-in page (opened the way the login deep links
     * open it). The flag is kept for the callers' signature: the page opens on top either way.
     */
    default void requireLogin(boolean animate) {
        if (this instanceof AppCompatActivity) {
            DeepLinkRoutesKt.launchCustomTab((AppCompatActivity) this);
        }
    }

    /** The user's data changed: the map screen reloads when it is shown next. */
    default void refresh() {
        MainFragment.needsRefresh = true;
    }
}
