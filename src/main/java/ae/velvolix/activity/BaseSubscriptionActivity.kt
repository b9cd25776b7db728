/*
 * Base activity for the lease and subscription flows, hosting one content area under a toolbar. On
 * creation it inflates the binding, picks the first fragment from intent extras and wires the
 * toolbar navigation icon to onNavigationClick. onNavigationClick looks at the current fragment
 * and decides whether to finish, go home, open the profile menu or call closeDrawer. Subclasses
 * only supply createFragment.
 */
package ae.velvolix.activity

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.fragments.profile.ForgotPassSuccessFragment
import ae.velvolix.lease.collections.VehicleCollectionListFragment
import ae.velvolix.lease.detail.VehicleDetailFragment
import ae.velvolix.lease.filter.ui.LeaseFilterFragment
import ae.velvolix.lease.order.OrderInfoFragment
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import unnamed.ActivitySubscriptionBinding
import unnamed.ToolbarHelper

abstract class BaseSubscriptionActivity : HostActivity() {

    companion object {

        /**
         * Dispatches on the fragment currently shown; if currentFragment is null the click does
         * nothing.
         */
        @JvmStatic
        fun onNavigationClick(
            activity: BaseSubscriptionActivity,
            view: View
        ) {
            activity.currentFragment?.let { fragment ->

                when (fragment) {
                    is OrderInfoFragment ->
                        activity.replaceFragment(ProfileMenuFragment(), true, "")

                    is VehicleCollectionListFragment ->
                        if (activity.supportFragmentManager.backStackEntryCount == 0) {
                            // When backStackEntryCount is 0 the activity finishes; any other value pops back
                            // within it.
                            activity.finish()
                        } else {
                            activity.closeDrawer()
                        }

                    is SuccessFragment,
                    is ForgotPassSuccessFragment ->
                        if (!fragment.onBackPressed()) {
                            // Success screens first let the fragment consume the back action and
                            // go to home only when it declines.
                            HomeActivity.start(activity, null)
                        }

                    is LeaseFilterFragment ->
                        if (activity.isFromProfile()) {
                            // A filter opened from the profile returns to the profile menu instead
                            // of finishing or popping.
                            activity.replaceFragment(ProfileMenuFragment(), true, "")
                        } else {
                            if (activity.supportFragmentManager.backStackEntryCount == 0) {
                                activity.finish()
                            } else {
                                activity.closeDrawer()
                            }
                        }

                    is VehicleDetailFragment -> {
                        // The safe call means a null fragmentManager compares unequal to 1 and
                        // falls through to closeDrawer; exactly one back stack entry sends the
                        // user home.
                        if (activity.fragmentManager?.backStackEntryCount == 1) {
                            HomeActivity.start(activity, null)
                        } else {
                            activity.closeDrawer()
                        }
                    }

                    else -> if (!fragment.onBackPressed()) {
                        activity.closeDrawer()
                    }
                }
            }
        }
    }

    abstract fun createFragment(): BaseFragment

    lateinit var binding: ActivitySubscriptionBinding

    /**
     * Non-null only when the launching intent carried an "itemId" string extra;
     * loadInitialFragment and its detail screen depend on it.
     */
    fun getItemId(): String? {
        return intent.getStringExtra("itemId")
    }

    fun isSkipFilterScreen(): Boolean {
        return intent.getBooleanExtra("KEY_SKIP_FILTER_SCREEN", false)
    }

    fun isFromProfile(): Boolean {
        return intent.getBooleanExtra("KEY_FROM_PROFILE", false)
    }

    fun showToolbar(show: Boolean) {
        binding.toolbar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the title or logo of the screen on top. */
    private fun setupToolbar() = updateToolbar(false)

    /**
     * The item id wins over every flag. For example, itemId "42" gives a VehicleDetailFragment
     * with arguments itemId=42. Without an id, the skip flag or a SubscriptionSwitchActivity host
     * gives a collection list that receives all intent extras, or an empty bundle. Everything else
     * starts at the filter.
     */
    fun loadInitialFragment() {
        val fragment: BaseFragment = if (getItemId() != null) {
            VehicleDetailFragment().apply {
                arguments = bundleOf("itemId" to getItemId())
            }
        } else when {
            isSkipFilterScreen() || this is SubscriptionSwitchActivity -> {
                VehicleCollectionListFragment().apply {
                    arguments = intent.extras ?: bundleOf()
                }
            }
            else -> LeaseFilterFragment()
        }

        try {
            showToolbar(true)
            binding.toolbar.setNavigationIcon(
                if (fragment is SuccessFragment) R.drawable.ic_close_24dp else R.drawable.ic_arrow_24dp
            )

            // Replaces only when the fragment is not yet added, tagging it with its screen name.
            fragment.takeIf { !it.isAdded }?.let { f ->
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.main_content, f, f.getScreenName())
                    commit()
                }
            }

        } catch (ex: IllegalStateException) {
            // A commit after state has been saved throws IllegalStateException; it and any other
            // exception are printed and swallowed, leaving the content area empty.
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned here before loadInitialFragment and the toolbar setup touch
        // binding.toolbar, since it is lateinit.
        binding = ActivitySubscriptionBinding.inflate(layoutInflater).also { setContentView(it.root) }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setSubtitle("")
        ToolbarHelper(this).setup()

        // The initial fragment is placed before updateToolbar runs, so the toolbar state applies
        // to a screen that already exists.
        loadInitialFragment()

        setupToolbar()

        binding
            .toolbar.setNavigationOnClickListener { view ->
                onNavigationClick(this, view)
            }

        // The activity itself listens for back stack changes for as long as it lives.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Sets an app-wide flag read elsewhere; it is never reset in this class.
        App.activityStarted = true
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getLogoView(): ImageView {
        return binding.toolbarIcon
    }
}
