/*
 * Shows the intro pager built from onboarding JSON kept in SharedPrefs, auto-advances it every few
 * seconds, and routes the user onward from the two buttons. A language change runs a chain:
 * applyLanguage stores the choice and applies the locale, then fetches onboarding content, and on
 * success calls fetchAppData. That call saves app content and restarts this activity, so the pager
 * is rebuilt from the new data. The progress bar is shown when a language is picked and hidden on
 * each failure branch. The auto-scroll runnable and onDestroy share the main-thread handler.
 */
package ae.velvolix.activity

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.datamodel.OnBoarding
import ae.velvolix.fragments.IntroScreenFragment
import ae.velvolix.localization.Language
import ae.velvolix.localization.LocaleManager
import android.Manifest
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.viewpager.widget.ViewPager
import com.appboy.Appboy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rd.PageIndicatorView
import java.io.IOException
import java.lang.reflect.Type
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AnalyticsLogger
import unnamed.AppSession
import unnamed.ContentResponse
import unnamed.ContentSaver
import unnamed.FormatHelper
import unnamed.FragmentPagerList
import unnamed.LanguageSelector
import unnamed.OnboardingContentResponse
import unnamed.OnboardingStore
import unnamed.PermissionHelper
import unnamed.ServiceLocator
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.UserSession

class IntroScreensActivity : BaseActivity() {
    private lateinit var progressBar: ProgressBar
    private lateinit var pageIndicatorView: PageIndicatorView
    private lateinit var languageSelection: LinearLayout
    private lateinit var viewPager: ViewPager
    /**
     * Index of the page auto-scroll moved to last; it starts at 0 and wraps at the adapter count.
     */
    private var currentPage = 0
    private lateinit var handler: Handler
    /**
     * Milliseconds between auto-scroll steps, and also the wait before the first one.
     */
    private val autoScrollDelay = 5000L
    private val languageManager by inject<LocaleManager>()

    private val appboy by inject<Appboy>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_screens)

        val languageText = findViewById<TextView>(R.id.languageText)!!
        val btnGetStarted = findViewById<Button>(R.id.btnGetStarted)!!
        val btnLogin = findViewById<Button>(R.id.btnLogin)!!
        languageSelection = findViewById(R.id.language_selection)!!
        progressBar = findViewById(R.id.pb_loader)!!
        AnalyticsLogger.logEventWithProperties(appboy,
            "impression_get_started_screens",
            "current_language" to languageManager.getLanguageName(languageManager.getLanguage()))
        // Any parse or lookup error here is printed and skipped, so the screen still opens with
        // its buttons, just without pages.
        try {
            // When nothing is stored, or the stored list is empty, the pager is never set up, and
            // startAutoScroll stops after its first tick.
            val onboarding = SharedPrefs.getString("ekar_introduction")
            if (onboarding.isNotEmpty()) {
                val type: Type =
                    object : TypeToken<List<OnBoarding?>?>() {}.type
                val onbList: List<OnBoarding> = Gson().fromJson(onboarding, type)
                viewPager = findViewById(R.id.viewpager)!!
                pageIndicatorView = findViewById(R.id.pageIndicatorView)!!
                // The indicator shows no dots unless setupPager later sets the real count.
                pageIndicatorView.count = 0
                if (onbList.isNotEmpty()) {
                    // The first page's call-to-action text labels the Get Started button.
                    btnGetStarted.text = onbList.first().getCta()

                    languageText.text =
                        languageManager.getLanguageName(languageManager.getLanguage())
                    setupPager(viewPager, onbList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Check notification permission status
        val isNotificationPermissionGranted = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !NotificationManagerCompat.from(this).areNotificationsEnabled())

        btnGetStarted.setOnClickListener {
            AnalyticsLogger.logEventWithProperties(appboy,
                "click_get_started",
                "app language" to languageManager.getLanguageName(languageManager.getLanguage()),
                "notification permission" to if (isNotificationPermissionGranted) "yes" else "no",
                "location permission" to if (hasLocationPermission()) "yes" else "no")
            // Set before proceedAfterGetStarted, so later screens can tell which button the user
            // chose.
            AppSession.loggedIn = true
            proceedAfterGetStarted(it)
        }

        btnLogin.setOnClickListener {
            AnalyticsLogger.logEventWithProperties(appboy,
                "click_get_started",
                "app language" to languageManager.getLanguageName(languageManager.getLanguage()),
                "notification permission" to if (isNotificationPermissionGranted) "yes" else "no",
                "location permission" to if (hasLocationPermission()) "yes" else "no")
            AppSession.loggedIn = false
            proceedAfterGetStarted(it)
        }

        languageSelection.setOnClickListener {
            AnalyticsLogger.logEventWithProperties(appboy,
                "open_language_selection",
                "current_language" to languageManager.getLanguageName(languageManager.getLanguage()))
            // The analytics event below runs before applyLanguage, so "old language" still reads
            // the locale in effect before the change.
            LanguageSelector.show(this, languageManager) { newLanguage ->
                AnalyticsLogger.logEventWithProperties(appboy,
                    "change_language",
                    "new language" to newLanguage.toString(),
                    "old language" to languageManager.getLanguageName(languageManager.getLanguage()))

                progressBar.visibility = View.VISIBLE
                applyLanguage(newLanguage)
            }
        }

        // Bound to the main looper so the runnable may touch the ViewPager; onDestroy clears it.
        handler = Handler(Looper.getMainLooper())
        startAutoScroll()
    }

    /**
     * Location and message callbacks from BaseActivity are ignored on this screen.
     */
    override fun onLocationReceived(location: Location) {
    }

    override fun onMessageReceived(vertical: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop pending auto-scroll callbacks
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Users with both a user object and a profile go to HomeActivity; everyone else goes to
     * OtpActivity. Both paths set the new-user flag and clear the task with finishAffinity before
     * starting the next screen. The home path is posted to the view and skipped when the activity
     * is already finishing or destroyed. Exceptions are only printed, so a failure leaves the user
     * on this screen.
     */
    fun proceedAfterGetStarted(v: View) {
        try {
            if (isLoggedIn()) {
                if (!isFinishing && !isDestroyed) {
                    v.post {
                        SharedPrefs.storeValue("ekar_new_user", true)
                        finishAffinity()
                        HomeActivity.start(this)
                    }
                }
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
     * Pages at index 0, 1 and 2 get fixed intro images; later pages keep whatever drawable their
     * object already holds. Each page reaches its fragment as a JSON string, so the fragment gets
     * a serialized copy rather than the list element itself.
     */
    fun setupPager(viewPager: ViewPager, onbList: List<OnBoarding>) {
        val adapter = FragmentPagerList(supportFragmentManager)
        for (i in onbList.indices) {
            when (i) {
                0 -> onbList[i].setDrawableResId(R.drawable.intro1_image)
                1 -> onbList[i].setDrawableResId(R.drawable.intro2_image)
                2 -> onbList[i].setDrawableResId(R.drawable.intro3_image)
            }
            adapter.addFragment(IntroScreenFragment.factory.newInstance(Gson().toJson(onbList[i])))
        }
        viewPager.adapter = adapter
        // Keeps the dot count equal to the page count, e.g. three items give three dots.
        pageIndicatorView.count = adapter.count
        pageIndicatorView.selection = 0
        // The listener's methods are all empty, so adding it does not change paging.
        viewPager.addOnPageChangeListener(EmptyPageChangeListener())
    }

    /**
     * This is the second step of the language change, reached only after onboarding content was
     * saved. Without a network it hides the loader, shows a toast and stops.
     */
    private fun fetchAppData() {
        if (!FormatHelper.isNetworkAvailable(this)) {
            progressBar.visibility = View.GONE
            Toast.makeText(this, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        val call = ServiceLocator.getApiService().getContent()
        call.enqueue(object : Callback<ContentResponse?> {
            override fun onFailure(call: Call<ContentResponse?>, t: Throwable) {
                progressBar.visibility = View.GONE
                t.printStackTrace()
                ToastHelper.showError(t)
            }

            override fun onResponse(
                call: Call<ContentResponse?>,
                response: Response<ContentResponse?>,
            ) {
                val gson = Gson()
                var apiResponse = response.body()
                try {
                    if (apiResponse != null) {
                        // On "NIM-0" the return skips the final hide, so the loader stays visible
                        // until the restarted activity replaces this one.
                        if (apiResponse.code == "NIM-0") {
                            apiResponse.config?.let { ContentSaver.saveCustomContent(it) }
                            restartActivity()
                            return
                        } else if (apiResponse.code == "NIM-33") {
                            progressBar.visibility = View.GONE
                            return
                        } else {
                            progressBar.visibility = View.GONE
                            ToastHelper.showErrorMessage(apiResponse.message)
                        }
                    } else {
                        // A failed HTTP response may still carry a ContentResponse in its error
                        // body. Its message is shown when it parses; otherwise a generic "data
                        // unavailable" message is shown.
                        if (response.errorBody() != null) {
                            val type: Type =
                                object : TypeToken<ContentResponse?>() {}.type
                            try {
                                apiResponse = gson.fromJson(response.errorBody()!!.string(), type)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        if (apiResponse != null) {
                            ToastHelper.showErrorMessage(apiResponse.message)
                        } else {
                            ToastHelper.showMessage(R.string.data_unavail)
                        }
                    }
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
                // Reached by the other-code and error-body paths, so the loader ends hidden there.
                progressBar.visibility = View.GONE
            }
        })
    }

    /**
     * Only fine location is checked; coarse-only access reports "no".
     */
    fun hasLocationPermission(): Boolean {
        return PermissionHelper.check(this,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun isLoggedIn(): Boolean {
        val ps = UserSession.getInstance()
        // Both conditions are needed. A user without a profile is treated as not logged in and
        // sent to OTP.
        return ps.user != null && UserSession.getInstance().hasProfile()
    }

    /**
     * The network check comes first, so while offline the language is neither stored nor applied.
     * Online, App.language, the stored preference and the locale are all set before the request. A
     * failed request therefore still leaves the new language in place, while the pager keeps its
     * old content.
     */
    fun applyLanguage(language: Language) {
        if (!FormatHelper.isNetworkAvailable(this)) {
            progressBar.visibility = View.GONE
            Toast.makeText(this, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }

        // Kept as the enum's string form, which Language.getType reads back in the next step.
        language.toString().also { App.language = it }
        SharedPrefs.storeValue("ekar_language", language)
        languageManager.applyLocale(this, Language.getType(language.toString()))
        val call = ServiceLocator.getApiService().getOnboardingContent()
        call.enqueue(object : Callback<OnboardingContentResponse?> {
            override fun onFailure(call: Call<OnboardingContentResponse?>, t: Throwable) {
                progressBar.visibility = View.GONE
                t.printStackTrace()
                ToastHelper.showError(t)
            }

            override fun onResponse(
                call: Call<OnboardingContentResponse?>,
                response: Response<OnboardingContentResponse?>,
            ) {
                val gson = Gson()
                var apiResponse = response.body()
                try {
                    if (apiResponse != null) {
                        // On success the chain continues, and the loader stays up because
                        // fetchAppData hides it only on its own failure paths.
                        if (apiResponse.code == "NIM-0") {
                            OnboardingStore.save(apiResponse.data)
                            fetchAppData()
                        } else if (apiResponse.code == "NIM-33") {
                            progressBar.visibility = View.GONE
                        } else {
                            progressBar.visibility = View.GONE
                            ToastHelper.showErrorMessage(getString(R.string.data_unavail))
                        }
                    } else {
                        progressBar.visibility = View.GONE
                        // The parsed error body is not used for its text. Both branches below show
                        // the same "data unavailable" message.
                        if (response.errorBody() != null) {
                            val type: Type =
                                object : TypeToken<OnboardingContentResponse?>() {}.type
                            try {
                                apiResponse = gson.fromJson(response.errorBody()!!.string(), type)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        if (apiResponse != null) {
                            ToastHelper.showErrorMessage(getString(R.string.data_unavail))
                        } else {
                            ToastHelper.showMessage(R.string.data_unavail)
                        }
                    }
                } catch (exc: Exception) {
                    progressBar.visibility = View.GONE
                    exc.printStackTrace()
                }
            }
        })
    }

    /**
     * CLEAR_TOP with NEW_TASK relaunches this screen on top, and finish removes the current one.
     * Zero animations make the reload look seamless after a language change.
     */
    fun restartActivity() {
        val intent = Intent(this, IntroScreensActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
        finish()
    }

    /**
     * Each run advances one page and reposts itself, e.g. with three pages currentPage goes
     * 0→1→2→0. If the pager or its adapter is missing, the runnable does not repost and the loop
     * ends.
     */
    fun startAutoScroll() {
        val runnable = object : Runnable {
            override fun run() {
                // The pager is only set up when intro content is stored
                if (this@IntroScreensActivity::viewPager.isInitialized) {
                    val adapter = viewPager.adapter
                    if (adapter != null) {
                        val count = adapter.count
                        currentPage = (currentPage + 1) % count
                        viewPager.setCurrentItem(currentPage, true)
                        handler.postDelayed(this, autoScrollDelay)
                    }
                }
            }
        }
        handler.postDelayed(runnable, autoScrollDelay)
    }

    /**
     * Satisfies the listener interface with all three callbacks left empty.
     */
    class EmptyPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
