package ae.velvolix.activity

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.base.ScreenCallback
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.home.base.HomeBaseFragment
import ae.velvolix.fragments.payment.SuccessFragment

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.ActivityHomeBinding
import unnamed.AppGlobals
import unnamed.AppUpdateChecker
import unnamed.MessageUtils
import unnamed.PaymentRepository
import unnamed.SharedPrefs
import unnamed.UserSession
import androidx.core.view.WindowCompat

/**
 * Hosts the home screens: picks the start fragment, handles toolbar navigation and forwards
 * location updates to the visible fragment.
 */
class HomeActivity : HostActivity() {

    lateinit var binder: ActivityHomeBinding // var to store activity's layout instance
    override fun getToolbar(): Toolbar {
        return binder.toolbar
    }

    override fun getLogoView(): ImageView {
        return binder.toolbarLogo
    }
    /**
     * Updates are dropped when the visible fragment is not a BaseFragment.
     */
    override fun onLocationReceived(location: Location) {
        // forward the location to the current fragment
        (currentFragment as? BaseFragment)?.onLocationChanged(location)
    }

    /**
     * Resolved through Koin on first use, which happens in getUserPaymentGatewayData.
     */
    private val repository: PaymentRepository by inject()


    /***
     * Methods to start HomeActivity (or SplashActivity) in a new, cleared task
     */
    companion object {
        // NEW_TASK with CLEAR_TASK finishes every activity already in the task, so the new
        // HomeActivity becomes its only activity.
        fun launch(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
        // A null bundle gives a null "link" extra, and HomeBaseFragment then starts with no
        // arguments. The deep-link flag is written into the caller's bundle.
        fun launchWithDeepLink(context: Context, bundle: Bundle?) {
            val intent = Intent(context, HomeActivity::class.java)
            bundle?.putBoolean("KEY_IS_DEEPLINK", true)
            intent.putExtra("link", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
        fun launchWithValue(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("value", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
        fun launchFromProfileComplete(context: Context) {
            // Reset before the new task starts.
            App.initialized = false
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("from_profile_complete_screen", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }

        fun launchSplash(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
    }

    /***
     * Called when the activity is starting
     *
     * @param savedInstanceState this is the Bundle obj that includes any activity previously saved state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gateway check runs only when a customer login exists. It runs before the layout is
        // set.
        val user = UserSession.getInstance().user
        val login = user?.customer?.login
        login?.let {
            getUserPaymentGatewayData(it)
        }
        var fromProfileComplete = false
        // Only the boolean "value" extra selects createHomeFragment. A missing extra counts as
        // false.
        intent?.let {
            fromProfileComplete = intent?.getBooleanExtra("value",false)?:false
        }
        // binder must be assigned before the toolbar calls below and before getToolbar is used.
        binder = DataBindingUtil.setContentView(this, R.layout.activity_home)
        setSupportActionBar(binder.toolbar)
        supportActionBar?.let {
            it.hide()
        }
        supportActionBar?.setTitle("")
        AppUpdateChecker(this).check()
        setupToolbar()
        // Any exception while building the start fragment or checking for updates shows a dialog
        // instead of crashing.
        try {
            (if(fromProfileComplete){
                supportActionBar?.show()
                createHomeFragment()
            }else{
                HomeBaseFragment().apply {
                    arguments = intent.getBundleExtra("link")
                }
            }).also {
                selectDrawerItem(it)
            }

            checkForUpdate()

        } catch (e: Exception) {
            showDataUnavailableDialog()
        }

    }

    /***
     * Method to setup toolbar
     */
    private fun setupToolbar() {
        // An unhandled back on SuccessFragment relaunches HomeActivity in a cleared task. On
        // FlutterViewFragment it pushes ProfileMenuFragment onto the back stack. Other
        // ScreenCallback fragments close the drawer, and any other fragment is ignored.
        binder.toolbar.setNavigationOnClickListener {
            currentFragment?.let {
                when (currentFragment) {
                    is SuccessFragment -> {
                        val success = currentFragment as? SuccessFragment

                        if(success?.onBackPressed() == false){
                            launch(this)
                        }
                    }

                    is FlutterViewFragment ->{
                        val flutter = currentFragment as? FlutterViewFragment

                        if(flutter?.onBackPressed() == false)
                            onFragmentAttached(ProfileMenuFragment(), addToBackStack = true)
                    }

                    else -> {
                        (currentFragment as? ScreenCallback)?.let {
                            if (!it.onBackPressed()) {
                                closeDrawer()
                            }
                        }
                    }
                }
            }

        }
    }

    /***
     * Method to create the start fragment
     */
    private fun createHomeFragment(): DrawerItemBaseFragment {
        // Without push registration, an error message is shown and HomeBaseFragment is used with
        // the deep-link bundle.
        return if (isPushRegistered()) {
            FlutterViewFragment()
                .apply {
                    arguments = bundleOf(
                        "vertical" to "leasing_order",
                        "reservation_id" to null
                    )
                }
        } else {
            MessageUtils.showErrorMessage("Android System WebView not installed or needs update")
            HomeBaseFragment().apply {
                arguments = intent.getBundleExtra("link")
            }
        }
    }

    /***
     * Method to set full screen
     */
    fun setFullScreen(show: Boolean, isSplash: Boolean) {
        // A set flag consumes this call: it is cleared and the window is left unchanged, so only
        // the next call applies.
        if(AppGlobals.shouldSetFullScreen) {
            AppGlobals.shouldSetFullScreen = false
        } else {
            supportActionBar?.hide()
            if (isSplash) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                // Lets the splash window extend past the screen bounds. It is cleared again for
                // other screens.
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            } else {
                WindowCompat.setDecorFitsSystemWindows(window, true)
                this.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    /***
     * Method to fetch the payment gateway data, upon initialisation of HomeActivity.
     * @param login: String value with the customer login
     */
    private fun getUserPaymentGatewayData(login: String) {
        // The collection is cancelled when the activity is destroyed. The country code comes from
        // the "currencyCode" preference.
        lifecycleScope.launch {
            repository.fetchPaymentGatewayCheck(
                login = login,
                country_code = SharedPrefs.getString(
                    "currencyCode"
                )
            )
                .collect(
                    collector = GatewayCheckCollector
                )
        }
    }

}
