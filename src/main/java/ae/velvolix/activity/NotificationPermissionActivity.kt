/*
 * Shows a notification-permission screen whose texts come from stored preferences, and logs
 * impression and click events tagged with the app language and login status. Either the allow
 * callback or the close button routes the user onward. Without the stored new-user flag the user
 * goes to the intro screens; with it, openNextScreen sends them to home or OTP. openNextScreen
 * also stores the flag.
 */
package ae.velvolix.activity

import ae.velvolix.R
import ae.velvolix.datamodel.NotificationItem
import ae.velvolix.localization.LocaleManager
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import com.appboy.Appboy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.inject
import unnamed.AbstractItemBinding
import unnamed.AnalyticsLogger
import androidx.databinding.DataBindingUtil
import unnamed.PermissionCallbacks
import unnamed.SharedPrefs
import unnamed.UserSession

class NotificationPermissionActivity : BaseActivity(),
    View.OnClickListener, PermissionCallbacks {

    private val localizationManager: LocaleManager by inject()

    private val appboy: Appboy by inject()

    /**
     * Assigned in onCreate; bindTexts and the click listeners rely on it being set first.
     */
    lateinit var binding: AbstractItemBinding

    override fun onLocationReceived(location: Location) {
    }

    override fun onMessageReceived(vertical: String) {
    }

    /**
     * Logs the click, then routes exactly like the close button.
     */
    override fun onAllowNotifications(allow: Boolean) {
        logEvent("allow_notifications_click")
        // The flag defaults to false, and within this class only openNextScreen writes it.
        if (!SharedPrefs.getBoolean("ekar_new_user", false)) {
            openIntroScreens()
        } else {
            openNextScreen()
        }
    }

    /**
     * Finishing keeps this screen out of the back stack behind the intro screens.
     */
    private fun openIntroScreens() {
        startActivity(Intent(this, IntroScreensActivity::class.java))
        finish()
    }

    /**
     * The flag is stored in both branches before finishAffinity clears this task's activities. A
     * logged-in user with a profile goes home; anyone else goes to OTP. Exceptions are only
     * logged, and the gc request runs either way.
     */
    fun openNextScreen() {
        try {
            if (isLoggedIn()) {
                SharedPrefs.storeValue("ekar_new_user", true)
                finishAffinity()
                HomeActivity.start(this)
            } else {
                SharedPrefs.storeValue("ekar_new_user", true)
                finishAffinity()
                OtpActivity.launch(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Runtime.getRuntime().gc()
    }

    /**
     * A user without a profile counts as logged out, so that user is sent to OTP.
     */
    private fun isLoggedIn(): Boolean {
        val session = UserSession.getInstance()
        return session.user != null && UserSession.getInstance().hasProfile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_permission)
        binding.confirmButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)

        bindTexts()
        logEvent("allow_notifications_impression")
    }

    fun logEvent(eventName: String) {
        val user = UserSession.getInstance().user
        // The login status is the customer's email address when there is one; otherwise it is the
        // text "no".
        val loginStatus = user?.customer?.emailAddress ?: "no"
        val lang = localizationManager.getLanguageName(localizationManager.language)
        AnalyticsLogger.logEventWithProperties(
            appboy,
            eventName,
            "app language" to lang,
            "user_login_status" to loginStatus
        )
    }

    /**
     * The items preference holds a JSON list of NotificationItem. Up to three names fill the
     * detail, value and caption views; for example, two items leave the caption text null. An
     * empty string or an empty list leaves those views untouched.
     */
    fun bindTexts() {
        binding.badgeView.text = SharedPrefs.getString("ekar_notification_title")
        binding.titleView.text = SharedPrefs.getString("ekar_notification_description")
        binding.hintView.text = SharedPrefs.getString("ekar_notification_label")
        binding.confirmButton.text = SharedPrefs.getString("ekar_notification_cta")
        val notificationItem = SharedPrefs.getString("ekar_notification_items")
        if (notificationItem.isNotEmpty()) {
            val listType = object : TypeToken<List<NotificationItem>>() {}.type
            val items: List<NotificationItem> = Gson().fromJson(notificationItem, listType)
            if (items.isNotEmpty()) {
                binding.detailView.text = items[0].name
                binding.valueView.text = items.getOrNull(1)?.name
                binding.captionView.text = items.getOrNull(2)?.name
            }
        }
    }

    /**
     * Clicks are matched by view id: the allow id requests location, and the close id routes like
     * onAllowNotifications but without logging. A view with neither id does nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.allow_notifications_button) {
            requestLocation()
        } else if (v.id == R.id.btn_close) {
            if (!SharedPrefs.getBoolean("ekar_new_user", false)) {
                openIntroScreens()
            } else {
                openNextScreen()
            }
        }
    }
}
