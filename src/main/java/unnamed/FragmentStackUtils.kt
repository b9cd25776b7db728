package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Helpers for the fragments a screen leaves behind before it moves on. */
object FragmentStackUtils {

    /**
     * Dismisses every dialog and bottom sheet shown by the manager's fragments or their children,
     * so none stays over the next screen. Back-stack entries are left for the caller to pop.
     */
    @JvmStatic
    fun clearAll(fm: FragmentManager) {
        for (fragment in fm.fragments) {
            if (fragment.isAdded) {
                clearAll(fragment.childFragmentManager)
            }
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
