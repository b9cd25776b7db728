package com.jaltezo.sdk.intro

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.common.WhiteLabel
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.isDarkModeEnabled
import com.jaltezo.common.extensions.setLocale
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.common.metrics.MetricLoggingRequest
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.databinding.ActivityIntroJaltezoSdkBinding
import com.jaltezo.sdk.device.DeviceInfoCollector
import com.jaltezo.sdk.presentation.BlockedViewModel
import com.jaltezo.sdk.presentation.IntroBulletsAdapter
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey2.DynamicJourneyRepository
import com.jaltezo.sdk.ui.BaseSdkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Intro screen shown before a journey starts: it lists the intro bullets, can show the customer
 * logo and privacy link, and on start asks the server whether to open the journey or the blocked
 * screen.
 */
class JalteZoSDKIntroActivity : BaseSdkActivity() {

    /**
     * Set at the end of onCreate and never reset, so each onStop measures time from creation, not
     * from the last resume.
     */
    var startTimeMillis: Long = 0

    /**
     * Counts taps on the root view and is never reset, so every onStop logs the running total.
     */
    var touchesCount: Int = 0

    val viewModel by viewModels<BlockedViewModel>(factoryProducer = {
        BlockedViewModel.ProgressViewModelFactory(
            application = application
        )
    })

    lateinit var binding: ActivityIntroJaltezoSdkBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        prefetchResources()
        // The direction string is read before setLocale runs, and only the exact value "rtl" flips
        // the window to right-to-left layout.
        var bidiDirection = getWhiteLabelString(R.string.bidi_direction)
        setLocale(JalteZoInternal.clientReference)
        if (bidiDirection == "rtl") {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        setStatusBarColor(viewModel.superviewColor.value)
        // When resuming on start, the journey request is launched before the layout is inflated;
        // it only touches the view model, so it does not need the binding.
        if (viewModel.resumeOnStart) {
            startOrResumeJourney()
        }
        // The binding must be assigned here before initGUI, which reads it; it is a lateinit
        // field.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro_jaltezo_sdk)
        binding.viewModel = viewModel
        binding.imgExit.setOnClickListener {
            onExitClick(it)
        }
        binding.lifecycleOwner = this
        initGUI()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Device info is collected again on every resume, not just once per creation.
        DeviceInfoCollector.collectDeviceInfo(this, true)
    }

    override fun onStop() {
        super.onStop()
        val dimensions = ArrayList<Dimension>()
        // The cancel_type dimension is added only when isJourneyLeaving reports true; the touch
        // count is always sent.
        if (isJourneyLeaving()) {
            dimensions.add(
                Dimension(
                    name = "cancel_type", "user_journey_cancel"
                )
            )
        }
        // For example, onCreate at 1000 ms and onStop at 6500 ms logs "5500"; a later stop after
        // another resume would log the longer total.
        val spentTime = System.currentTimeMillis() - startTimeMillis
        dimensions.add(Dimension(name = "touches_count", value = touchesCount.toString()))
        JalteZoSDKMetricLogger.logMetric(
            MetricLoggingRequest(
                name = "intro_screen_spent_time",
                value = spentTime.toString(),
                dimensions = dimensions,
                timestamp = JalteZoSDKUtils.getUTCTimestamp(),
            )
        )
    }

    private fun onStartJourneyClick(view: View) {
        startOrResumeJourney()
    }

    private fun onRootClick(view: View) {
        touchesCount++
    }

    private fun onExitClick(view: View) {
        onBackPressed()
    }

    fun initGUI() {
        // With no intro screen or no items, no adapter is set and the bullet list stays empty.
        val items = JalteZoInternal.introScreen?.items
        if (items != null) {
            binding.recIntroBullets.adapter = IntroBulletsAdapter(
                context = this,
                bullets = items,
                introDetailColor = viewModel.detailColor.value!!,
                detailsTextSize = getWhiteLabelString(
                    R.string.details_text_size_percent
                ),
                fontFamily = viewModel.fontFamily.value!!
            )
        }
        // A null or false showCustomerLogo skips the logo load entirely.
        if (com.jaltezo.common.WhiteLabel.showCustomerLogo != null) {
            if (com.jaltezo.common.WhiteLabel.showCustomerLogo as Boolean) {
                val requestManager = Glide.with(this)
                // The dark logo is used only in dark mode and only when one is configured
                val logoUrl = if (isDarkModeEnabled(JalteZoInternal.theme)) {
                    // In dark mode with no dark logo configured, the regular logo URL is used
                    // instead.
                    WhiteLabel.darkLogoUrl ?: WhiteLabel.logoUrl
                } else {
                    WhiteLabel.logoUrl
                }
                requestManager.load(logoUrl).fitCenter().into(binding.logo)
            }
        }

        binding.startJourney.setOnClickListener(::onStartJourneyClick)
        // Taps that a child with its own click listener consumes, such as the start button, are
        // not counted here.
        binding.root.setOnClickListener(::onRootClick)
        // Privacy policy text
        binding.textViewPrivacyPolicy.apply {
            val spanBuilder = SpannableStringBuilder().apply {
                append(this@JalteZoSDKIntroActivity.getWhiteLabelString(R.string.privacy_policy_phrase))
                append(" ")
                // The policy name is inserted into the link template, and the result is parsed as
                // HTML. Any link markup then becomes a span that LinkMovementMethod makes
                // tappable.
                val privacyPolicyLink = String.format(
                    getString(R.string.privacy_policy_link),
                    this@JalteZoSDKIntroActivity.getWhiteLabelString(R.string.privacy_policy)
                )
                append(Html.fromHtml(privacyPolicyLink))
            }
            text = spanBuilder
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun startOrResumeJourney() {
        viewModel.showProgressIndicator(getWhiteLabelString(R.string.loader_message_loading))
        // The journey API call runs on the IO dispatcher so the network request stays off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val responseCode = DynamicJourneyRepository().startOrResumeJourneyAPI(
                this@JalteZoSDKIntroActivity, false
            )
            viewModel.hideProgressIndicator()
            // Any response code other than 600 or 200 only hides the progress indicator and leaves
            // the user on this screen.
            when (responseCode) {
                600 -> {
                    // Starting an activity and finishing this one happen on the main thread, hence
                    // the switch from IO.
                    withContext(Dispatchers.Main) {
                        val intent = Intent(
                            this@JalteZoSDKIntroActivity,
                            JalteZoSDKBlockedActivity::class.java
                        )
                        // CLEAR_TOP plus finish() removes this intro screen from the back stack,
                        // so back does not return to it.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        finish()
                    }
                }

                // Code 200 opens the journey screen in the same way that 600 opens the blocked
                // screen.
                200 -> {
                    withContext(Dispatchers.Main) {
                        val intent = Intent(
                            this@JalteZoSDKIntroActivity,
                            JalteZoSDKJourneyActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        const val idleState = 0
    }

}
