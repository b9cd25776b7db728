package ae.velvolix.fragments

import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseFragment
import unnamed.NavigationController

/**
 * What a trip screen asks of the map screen that hosts it: fragment changes go through the host's
 * NavigationController; the trip sheet and header calls reach MainActivity and do nothing when
 * the fragment is hosted elsewhere.
 */
class MainNavigator(private val fragment: BaseFragment) {

    private val navigator: NavigationController
        get() = fragment.navigator()

    private val mainActivity: MainActivity?
        get() = fragment.activity as? MainActivity

    fun replaceFragment(target: BaseFragment, animate: Boolean = true) = navigator.replaceFragment(target, animate)

    fun showFragment(target: BaseFragment, animate: Boolean = true) = navigator.showFragment(target, animate)

    fun onHeaderReset(resetHeader: Boolean) {
        mainActivity?.onHeaderReset(resetHeader)
    }

    fun collapseTripSheet() {
        mainActivity?.collapseTripSheet()
    }

    /** Puts the trip sheet back in its resting state: collapsed, with the default header. */
    fun resetTripSheet() {
        mainActivity?.run {
            collapseTripSheet()
            onHeaderReset(true)
        }
    }
}

fun BaseFragment.mainNavigator(): MainNavigator = MainNavigator(this)
