/*
 * First-run language picker. onCreate builds one title and one radio button per language from
 * LocalizationManager, using each list index as the button id. Checking a button records the
 * language in App.language, on the Braze user and in analytics, then loadLanguages fetches
 * language data from the API. A successful response stores the data and calls selectLanguage,
 * which saves the preference, updates the locale and moves on to the tutorial. Every failure path
 * clears the check so the user can pick again.
 */
package ae.velvolix.activity

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.localization.Language
import ae.velvolix.localization.LocalizationManager
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.appboy.models.outgoing.AppboyProperties
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import unnamed.ApiProvider
import retrofit2.Response
import unnamed.Analytics
import unnamed.AppUtils
import unnamed.LoadingDialogHelper
import unnamed.LanguageResponse
import unnamed.LanguageStore
import unnamed.Logging
import unnamed.PrefsStore
import unnamed.ToastUtils

class InitLanguageActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the checked-change listener is registered, so the network
     * callbacks can always reach it.
     */
    lateinit var languageGroup: RadioGroup

    private fun loadLanguages() {
        // With no network no request is made, and clearing the check lets the same language be
        // picked again later.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            languageGroup.clearCheck()
            return
        }
        // The loading dialog is hidden again in both the failure and the response callback.
        LoadingDialogHelper.show(this)
        ApiProvider.getApi().fetchLanguageData().enqueue(object : Callback<LanguageResponse> {
            // Transport failures such as timeouts or no connection land here, not in onResponse.
            override fun onFailure(call: Call<LanguageResponse>, t: Throwable) {
                LoadingDialogHelper.hide()

                languageGroup.clearCheck()
                ToastUtils.showError(t)
            }

            override fun onResponse(
                call: Call<LanguageResponse>,
                response: Response<LanguageResponse>
            ) {
                try {
                    val resp = response.body()
                    // Needs both an HTTP success code and a parsed body; a successful code with an
                    // empty body takes the error branch.
                    if (response.isSuccessful() && resp != null) {
                        // When isSuccess is false the selection is cleared, a message is shown and
                        // the screen stays open.
                        if (resp.isSuccess) {
                            val dataList = resp.data
                            // Null data is not saved, but the flow still continues to
                            // selectLanguage.
                            if (dataList != null) {
                                LanguageStore.save(dataList)
                            }
                            // Uses the language chosen in the listener, not anything from the
                            // response.
                            selectLanguage(App.language)
                        } else {
                            languageGroup.clearCheck()
                            Toast.makeText(
                                this@InitLanguageActivity,
                                resp.message ?: "Unknown error.",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    } else {
                        // For HTTP errors the error body is parsed as a LanguageResponse. The
                        // message shown is the parsed message, then the HTTP status message if it
                        // is non-empty, then "Unknown error.".
                        languageGroup.clearCheck()
                        if(response.errorBody() != null) {
                            val type = object : TypeToken<LanguageResponse>() {}.type
                            try {
                                val errorResponse = Gson().fromJson<LanguageResponse>(response.errorBody()!!.string(), type)
                                val message = errorResponse?.message
                                if (errorResponse != null && message != null) {
                                    Toast.makeText(
                                        this@InitLanguageActivity,
                                        message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                else{
                                    Toast.makeText(
                                        this@InitLanguageActivity,
                                        if (AppUtils.nullToEmpty(response.message()).isNotEmpty()) response.message() else "Unknown error.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            catch (exc: IOException){
                                // Only reading the body can throw IOException here; a Gson parse
                                // error escapes to the outer catch, which clears the check without
                                // showing a message.
                                exc.printStackTrace()
                                Toast.makeText(this@InitLanguageActivity, exc.message, Toast.LENGTH_LONG).show()
                            }

                        }
                        else{
                            Toast.makeText(this@InitLanguageActivity, "Unknown error.", Toast.LENGTH_LONG).show()
                        }
                    }

                } catch (exc: Exception) {
                    // Any unexpected exception only clears the selection, and the dialog is still
                    // hidden below.
                    exc.printStackTrace()
                    languageGroup.clearCheck()
                }

                // Runs after every branch, because the surrounding catch takes every Exception.
                LoadingDialogHelper.hide()
            }
        })
    }


    private val localizationManager: LocalizationManager by inject()
    private val logger: Logging.Logger by inject()

    /**
     * The preference is written before the locale changes and the tutorial starts; finishing
     * removes this screen from the back stack.
     */
    fun selectLanguage(lang: String) {
        PrefsStore.putString("ekar_language", lang)
        localizationManager.updateLocale(this, Language.fromValue(lang))
        startActivity(Intent(this, TutorialActivity::class.java))
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_init_language)

        languageGroup = findViewById<RadioGroup>(R.id.language_group)!!
        val titlesLayout = findViewById<ViewGroup>(R.id.choose_language_titles_layout)!!

        val languages = localizationManager.getLanguages()
        languages.forEachIndexed { id, language: Language ->
            val chooseButtonText = localizationManager.getChooseButtonText(language)
            val title = localizationManager.getTitle(language)

            val titleTextView = layoutInflater.inflate(
                R.layout.item_language_title,
                titlesLayout,
                false
            )

            val radioButton = layoutInflater.inflate(
                R.layout.item_language_button,
                languageGroup,
                false
            )

            // The button id equals the list index, so the checked id maps straight back into
            // languages.
            radioButton.id = id

            (titleTextView as TextView).text = title
            (radioButton as TextView).text = chooseButtonText

            titlesLayout.addView(titleTextView)
            languageGroup.addView(radioButton)
        }

        languageGroup.setOnCheckedChangeListener { radioGroup, viewId ->
            if (viewId !in languages.indices) {
                logger.warn("wrong checked id: $viewId")

            } else {
                // currentUser may be null, in which case only the local language and the analytics
                // event are updated.
                val appboyUser = App.braze.currentUser
                logger.info("view id: $viewId")

                App.language = languages[viewId].toString()
                appboyUser?.setLanguage(App.language)

                Analytics.trackEvent(
                    "cta_language_choose",
                    AppboyProperties().apply {
                        addProperty("language", App.language)
                    }
                )

                // Every valid selection starts a new fetch, and there is no guard against
                // overlapping requests.
                loadLanguages()
            }
        }

    }
}
