/*
 * Hosts the app's screen fragments in R.id.main_content and keeps the toolbar title, logo and
 * navigation icon in step with them. Navigation goes through pushFragment, addFragment or
 * selectDrawerItem, while currentFragment is set only through the popFragment, setDrawerFragment
 * and onDrawerItemStarted callbacks. titleStack grows with each addFragment call and shrinks
 * through updateToolbar(true), which closeDrawer and onBackPressed call. When the view model emits
 * a vertical, a profile menu is opened or refreshed. A companion counter tracks how many instances
 * are alive between onCreate and onDestroy.
 */
package ae.velvolix.activity

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.fragments.validation.VerticalType
import ae.velvolix.utils.collectOn
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import unnamed.Analytics
import unnamed.DeepLinkHandler
import unnamed.DrawerActivityInterface
import unnamed.HostViewModel
import unnamed.SavedStateOwner
import unnamed.UpdateChecker

abstract class HostActivity : BaseActivity(), SavedStateOwner,
    FragmentManager.OnBackStackChangedListener, UpdateChecker.UpdateNeededListener, DrawerActivityInterface {

    /**
     * The navigation methods never assign this themselves; fragments report it through the
     * callbacks. Back handling, the navigation icon choice, activity results and pushFragment's
     * removal all act on whatever was last reported.
     */
    protected var currentFragment: BaseFragment? = null

    private val viewModel: HostViewModel by inject()

    /**
     * Resolved eagerly through Koin's global lookup when the activity is constructed, unlike the
     * lazy viewModel; only checkForUpdate uses it.
     */
    private val appUpdateManager: DeepLinkHandler = KoinJavaComponent.get(DeepLinkHandler::class.java)

    abstract fun getLogoView(): ImageView
    abstract fun getToolbar(): Toolbar
    /**
     * The last entry is the toolbar title, and an empty string means the logo is shown instead.
     * Entries are pushed by addFragment even when no transaction runs, so the list can be longer
     * than the back stack.
     */
    private val titleStack: MutableList<String> = ArrayList()

    override fun onLocationReceived(location: Location) {
    }

    /**
     * Handing the vertical to the view model triggers the collector in onCreate, which opens or
     * refreshes the profile menu.
     */
    override fun onMessageReceived(vertical: String) {
        viewModel.setVertical(vertical)
    }

    /**
     * Goes through pushFragment, so no title is pushed and the toolbar is left unchanged.
     */
    override fun showFragment(fragment: BaseFragment, animate: Boolean) {
        pushFragment(fragment, animate)
    }

    /**
     * Only records the fragment as current; no fragment transaction is made.
     */
    override fun popFragment(fragment: BaseFragment) {
        this.currentFragment = fragment
    }

    /**
     * Uses an empty title, so the toolbar shows the logo for this fragment.
     */
    override fun onFragmentAttached(fragment: BaseFragment, animate: Boolean) {
        addFragment(fragment, animate, "")
    }

    /**
     * The current fragment gets the first chance; if it consumes back, or none is recorded,
     * nothing else happens. Otherwise, with 2 or more entries closeDrawer pops one and drops a
     * title, so 3 becomes 2. With exactly 1 entry it pops and drops a title, or finishes if
     * nothing was popped. With 0 entries the default behaviour runs.
     */
    override fun onBackPressed() {
        try {
            val fragment = currentFragment
            if (fragment != null && !fragment.onBackPressed()) {
                val backStackEntryCount = supportFragmentManager.backStackEntryCount

                if (backStackEntryCount > 1) {
                    closeDrawer()
                } else if (backStackEntryCount == 1) {
                    if (supportFragmentManager.popBackStackImmediate()) {
                        updateToolbar(true)
                    } else {
                        finish()
                    }
                } else {
                    super.onBackPressed()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            closeDrawer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces rather than stacks because addFragment uses replace, and the title is pushed for
     * the toolbar.
     */
    override fun replaceFragment(fragment: BaseFragment, animate: Boolean, title: String) {
        addFragment(fragment, animate, title)
    }

    /**
     * The title is dropped before the pop, so the toolbar moves to the previous title even when
     * the pop throws or the stack is empty.
     */
    override fun closeDrawer() {
        try {
            updateToolbar(true)
            supportFragmentManager.popBackStackImmediate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setDrawerFragment(fragment: DrawerItemBaseFragment) {
        this.currentFragment = fragment
    }

    /** A drawer item screen (DrawerItemBaseFragment) that starts becomes the current one. */
    override fun onDrawerItemStarted(fragment: DrawerItemBaseFragment) = setDrawerFragment(fragment)

    /**
     * openCount goes up here and down in onDestroy, so isOpened stays true while any instance is
     * between the two.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openCount++

        viewModel.verticalFlow().collectOn(this) { vertical ->
            val fragment = currentFragment
            // An already current profile menu is refreshed in place; otherwise a new one is built
            // with the vertical as its vertical_type argument and added with animation and an
            // empty title.
            if (fragment is ProfileMenuFragment) {
                fragment.refreshProfile()
            } else {
                val profileMenuFragment = ProfileMenuFragment()
                profileMenuFragment.arguments = bundleOf(
                    "vertical_type" to VerticalType.Companion().fromValue(vertical)
                )
                onFragmentAttached(profileMenuFragment, true)
            }
        }
    }

    /**
     * Removes the current fragment and adds the new one in one back-stack transaction with no
     * name, leaving the titles and currentFragment untouched.
     */
    fun pushFragment(fragment: BaseFragment, animate: Boolean) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (animate) {
            // For Arabic the slide directions are mirrored: in and out use the right-side
            // animations, and the pop animations use the left side.
            if (App.language == "ar") {
                beginTransaction.setCustomAnimations(
                    R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_right,
                    R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_left
                )
            } else {
                beginTransaction.setCustomAnimations(
                    R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_left,
                    R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_right
                )
            }
        }
        // currentFragment still points at the removed fragment until a callback reports the new
        // one.
        currentFragment?.let {
            beginTransaction.remove(it)
        }
        beginTransaction.add(R.id.main_content, fragment)
        beginTransaction.addToBackStack(null)

        beginTransaction.commit()
    }

    /**
     * The title is pushed first and updateToolbar(false) then shows it, even for an already added
     * fragment. For example, adding "Payments" over ["" ] gives ["", "Payments"], so the title is
     * Payments and the logo is hidden.
     */
    fun addFragment(fragment: BaseFragment, animate: Boolean, title: String) {
        try {
            titleStack.add(title)
            val supportFragmentManager = supportFragmentManager
            // An already added fragment is not added again; only the title and toolbar change.
            if (!fragment.isAdded) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                if (animate) {
                    // The profile menu slides up from the bottom over a fading screen instead of
                    // the horizontal slide.
                    if (fragment is ProfileMenuFragment) {
                        beginTransaction.setCustomAnimations(
                            R.anim.slide_in_bottom,
                            R.anim.fade_out,
                            R.anim.fade_in,
                            R.anim.slide_out_bottom
                        )
                    } else {
                        if (App.language == "ar") {
                            beginTransaction.setCustomAnimations(
                                R.anim.fragment_slide_in_right,
                                R.anim.fragment_slide_out_right,
                                R.anim.fragment_slide_in_left,
                                R.anim.fragment_slide_out_left
                            )
                        } else {
                            beginTransaction.setCustomAnimations(
                                R.anim.fragment_slide_in_left,
                                R.anim.fragment_slide_out_left,
                                R.anim.fragment_slide_in_right,
                                R.anim.fragment_slide_out_right
                            )
                        }
                    }
                }
                // The screen name serves as both the fragment tag and the back-stack entry name.
                beginTransaction.replace(R.id.main_content, fragment, fragment.getScreenName())
                beginTransaction.addToBackStack(fragment.getScreenName())

                beginTransaction.commit()
            }
            updateToolbar(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Pops the whole back stack; also clears the title stack when clearStack is set
    override fun setDrawerLocked(clearStack: Boolean) {
        try {
            val supportFragmentManager = supportFragmentManager
            // The shared flag reads false only while this loop pops.
            isPoppingBackStack = false
            while (supportFragmentManager.backStackEntryCount != 0) {
                // With a null name and the inclusive flag, every entry is popped; the loop repeats
                // until the count reads zero.
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            isPoppingBackStack = true

            // With clearStack false the titles are kept and the toolbar is not refreshed.
            if (clearStack) {
                titleStack.clear()
                updateToolbar(false)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun selectDrawerItem(fragment: DrawerItemBaseFragment) {
        try {
            val supportFragmentManager = supportFragmentManager

            // Clearing the stack and titles first makes the drawer item the root screen.
            setDrawerLocked(true)

            // A success screen gets a close icon; every other drawer item gets the menu icon.
            getToolbar().setNavigationIcon(
                when (fragment) {
                    is SuccessFragment -> R.drawable.ic_close_24dp
                    else -> R.drawable.ic_menu
                }
            )

            if (!fragment.isAdded) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                // No addToBackStack here, so from this root onBackPressed sees 0 entries and runs
                // the default behaviour.
                beginTransaction.replace(R.id.main_content, fragment, fragment.getScreenName())
                // The back-stack listener is registered only on this path, so onBackStackChanged
                // runs only after a drawer item has been selected.
                supportFragmentManager.addOnBackStackChangedListener(this)

                beginTransaction.commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the icon from the current fragment: menu for the profile menu and success screens, and
     * for a Flutter view at 0 entries, arrow otherwise. For example, a Flutter view at 1 entry
     * gets the arrow.
     */
    override fun onBackStackChanged() {
        currentFragment?.let { fragment ->
            val drawableRes: Int = when {
                fragment is ProfileMenuFragment -> R.drawable.ic_menu
                fragment is SuccessFragment -> R.drawable.ic_menu
                fragment is FlutterViewFragment && supportFragmentManager.backStackEntryCount == 0 -> R.drawable.ic_menu
                else -> R.drawable.ic_arrow_24dp
            }
            getToolbar().setNavigationIcon(drawableRes)
        }
    }

    /**
     * The optional flag decides the analytics event names, the Cancel button, cancellation by back
     * or outside touch, and the dialog's cancelability. A forced update leaves only the Update
     * button. A null or empty message falls back to the default text.
     */
    override fun onUpdateNeeded(optional: Boolean, message: String?) {
        if (optional) {
            Analytics.logEvent("cta_optional_update")
        } else {
            Analytics.logEvent("cta_force_update")
        }

        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.new_version)
            val messageText = if (message == null || message.isEmpty()) {
                    getString(R.string.new_version_msg)
                } else {
                    message
                }
            builder.setMessage(messageText)
            builder.setCancelable(optional)
            if (optional) {
                builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                    Analytics.logEvent("cta_optional_update_cancel")
                    dialog.dismiss()
                }
            }
            builder.setPositiveButton(R.string.update) { _, _ ->
                if (optional) {
                    Analytics.logEvent("cta_optional_update_ok")
                } else {
                    Analytics.logEvent("cta_force_update_ok")
                }

                // Opens this package's page through the store app's market URI. After a successful
                // launch the activity finishes; if startActivity throws, the web store page is
                // opened instead and the activity stays open.
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                    finish()
                } catch (e: Exception) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(optional)
            dialog.setCancelable(optional)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach only the last reported fragment, and only after the superclass has handled
        // them.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    open fun checkForUpdate() {
        appUpdateManager.handlePendingIntent(this)
    }

    /**
     * Example: ["", "Payments"] with removeLast true becomes [""], so the last text is empty: the
     * title is cleared, the logo is shown and revealToolbar gets false. With ["Payments"] and
     * removeLast false, the title is Payments and the logo is hidden. If the stack is empty,
     * removeLast does nothing.
     */
    fun updateToolbar(removeLast: Boolean) {
        var lastText = ""
        try {
            if (removeLast && titleStack.size > 0) {
                titleStack.removeAt(titleStack.size - 1)
            }

            lastText = if (titleStack.size > 0) titleStack[titleStack.size - 1] else ""

            if (lastText.isEmpty()) {
                getToolbar().title = ""
                getLogoView().visibility = View.VISIBLE
                revealToolbar(getToolbar(), false, lastText)
            } else {
                getToolbar().title = lastText
                getLogoView().visibility = View.GONE
                revealToolbar(getToolbar(), true, lastText)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Decremented before super.onDestroy so the count drops as destruction begins.
        openCount--
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by every instance in the process; it is false only during setDrawerLocked's pop
         * loop.
         */
        var isPoppingBackStack = true

        /** How many host activities are alive (created and not yet destroyed). */
        private var openCount = 0

        /** Whether a host activity is open: screens inside it check eligibility before routing. */
        val isOpened: Boolean
            get() = openCount > 0
    }
}
