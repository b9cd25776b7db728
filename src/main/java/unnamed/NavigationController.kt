package unnamed

import ae.velvolix.base.BaseFragment
import androidx.fragment.app.FragmentActivity

/**
 * Screen navigation as fragments ask for it, carried out by the host activity's
 * [FragmentNavigator]. Screens opened without a title add a back-stack entry whose empty title
 * shows the logo; "withTitle" variants put the title in the toolbar. Going back pops one entry,
 * clearing pops them all.
 */
class NavigationController(private val activity: FragmentActivity) {

    private val host: FragmentNavigator
        get() = activity as? FragmentNavigator
            ?: throw IllegalStateException("${activity.javaClass.simpleName} does not implement FragmentNavigator")

    fun open(fragment: BaseFragment, animate: Boolean = true) = host.onFragmentAttached(fragment, animate)

    fun openFragment(fragment: BaseFragment, animate: Boolean = true) = open(fragment, animate)

    fun navigateTo(fragment: BaseFragment, animate: Boolean = true) = open(fragment, animate)

    fun navigate(fragment: BaseFragment, animate: Boolean = true) = open(fragment, animate)

    fun go(fragment: BaseFragment, animate: Boolean = true) = open(fragment, animate)

    fun push(fragment: BaseFragment, animate: Boolean = true) = open(fragment, animate)

    fun addFragment(fragment: BaseFragment, animate: Boolean = true) = open(fragment, animate)

    fun show(fragment: BaseFragment, animate: Boolean = true) = open(fragment, animate)

    fun openWithTitle(fragment: BaseFragment, animate: Boolean, title: String) =
        host.replaceFragment(fragment, animate, title)

    fun openFragmentWithTitle(fragment: BaseFragment, animate: Boolean, title: String) =
        openWithTitle(fragment, animate, title)

    fun navigateWithTitle(fragment: BaseFragment, animate: Boolean, title: String) =
        openWithTitle(fragment, animate, title)

    fun pushWithTitle(fragment: BaseFragment, animate: Boolean, title: String) =
        openWithTitle(fragment, animate, title)

    fun pushFragment(fragment: BaseFragment, animate: Boolean, title: String) =
        openWithTitle(fragment, animate, title)

    fun navigateTo(fragment: BaseFragment, animate: Boolean, title: String) =
        openWithTitle(fragment, animate, title)

    fun push(fragment: BaseFragment, animate: Boolean, title: String) =
        openWithTitle(fragment, animate, title)

    fun addFragment(fragment: BaseFragment, animate: Boolean, title: String) =
        openWithTitle(fragment, animate, title)

    fun replace(fragment: BaseFragment, animate: Boolean = true) = host.replaceFragment(fragment, animate, "")

    fun replaceFragment(fragment: BaseFragment, animate: Boolean = true) = replace(fragment, animate)

    /** Removes the current screen and adds [fragment] in its place. */
    fun showFragment(fragment: BaseFragment, animate: Boolean = true) = host.showFragment(fragment, animate)

    /** Opens [fragment] as the only screen: the back stack is cleared first. */
    fun openRoot(fragment: BaseFragment, animate: Boolean = true) {
        clearBackStack()
        open(fragment, animate)
    }

    /** Whether going back would pop a screen of the host rather than leave it. */
    fun canGoBack(): Boolean = activity.supportFragmentManager.backStackEntryCount > 0

    /** Leaves the host activity (nothing is left to go back to). */
    fun close() = activity.finish()

    /** Pops the top back-stack entry together with its toolbar title. */
    fun goBack() = host.closeDrawer()

    fun back() = goBack()

    fun pop() = goBack()

    fun popBackStack() = goBack()

    fun navigateUp() = goBack()

    /** The host pops at once, so [animate] has nothing to choose. */
    fun navigateBack(@Suppress("UNUSED_PARAMETER") animate: Boolean = true) = goBack()

    /** Pops every back-stack entry and title, back to the root screen. */
    fun clearBackStack() = host.setDrawerLocked(true)

    fun clearStack() = clearBackStack()

    fun resetBackStack() = clearBackStack()

    fun popToRoot() = clearBackStack()

    fun goHome(@Suppress("UNUSED_PARAMETER") animate: Boolean = true) = clearBackStack()

    /**
     * Asks the map screen to reload the reservations and fleets when it is shown next (a trip
     * was cancelled or ended elsewhere).
     */
    fun setRefresh(refresh: Boolean) {
        ae.velvolix.fragments.MainFragment.needsRefresh = refresh
    }

    /** Closes the host activity. */
    fun finish() = activity.finish()
}
