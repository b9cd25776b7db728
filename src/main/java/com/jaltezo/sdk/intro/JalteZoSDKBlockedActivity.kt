/*
 * Shows a blocked-journey screen built from JalteZoInternal.blockedTransaction. When retry is
 * allowed, the user must tick a confirmation box before retrying. Otherwise they can only close.
 * Retrying fetches device intel, collects device info and calls startOrResumeJourneyAPI off the
 * main thread: a result of 200 opens the journey activity and 600 rebuilds this screen. Closing
 * reports the block through journeyCallbacks, logs a metric and finishes. Every metric carries the
 * time since onCreate and the root-view tap count, held in screenStartTime and touchCount.
 */
package com.jaltezo.sdk.intro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.isDarkModeEnabled
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.common.metrics.MetricLoggingRequest
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.DeviceIntelDto
import com.jaltezo.sdk.data.models.JourneyBlockedInfo
import com.jaltezo.sdk.databinding.ActivityBlockedJaltezoSdkBinding
import com.jaltezo.sdk.device.DeviceInfoCollector
import com.jaltezo.sdk.presentation.BlockedViewModel
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey2.DynamicJourneyRepository
import com.jaltezo.sdk.support.BlockedTransactionStore
import com.jaltezo.sdk.ui.BaseSdkActivity
import com.jaltezo.sdk.ui.fetchDeviceIntel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Reads its configuration from shared JalteZoInternal state, not from the launching Intent, so
 * that state must be set before this activity starts.
 */
internal class JalteZoSDKBlockedActivity : BaseSdkActivity() {

    val viewModel: BlockedViewModel by viewModels { BlockedViewModel.ProgressViewModelFactory(application) }
    /**
     * Created lazily; it is only written in the non-retry branch of initGUI, where it stores the
     * blocked transaction.
     */
    private val preferences by lazy { BlockedTransactionStore(this) }

    /**
     * Set at the end of onCreate; logMetricEvent subtracts it from the current time, so the metric
     * value is milliseconds spent on this screen.
     */
    private var screenStartTime: Long = 0
    /**
     * Counts clicks delivered to the root view and is reported as the touches_count dimension.
     */
    private var touchCount: Int = 0

    lateinit var binding: ActivityBlockedJaltezoSdkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_jaltezo_sdk)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        initGUI()
        screenStartTime = System.currentTimeMillis()
    }

    private fun initGUI() {
        // With no blocked transaction this returns early, so no text is filled in and no click
        // listeners are attached, including the exit button's.
        val config = JalteZoInternal.blockedTransaction ?: return
        with(binding) {
            imgExit.setOnClickListener {
                // canRetry is a nullable flag; null is treated the same as false here and in every
                // other check.
                if (config.canRetry == true) {
                    onBackPressed()
                } else exitJourney(
                    arrayListOf(
                        Dimension("cancel_type", "user_journey_cancel"),
                        Dimension("user_action", "close_journey")
                    )
                )
            }
            // Picks the dark or light icon by theme; a null or empty URL falls back to the bundled
            // ic_device_blocked drawable.
            val iconUrl = if (isDarkModeEnabled(JalteZoInternal.theme)) {
                config.blockReasonIconDark
            } else config.blockReasonIconLight
            Glide.with(this@JalteZoSDKBlockedActivity)
                .load(iconUrl.takeIf { !it.isNullOrEmpty() } ?: R.drawable.ic_device_blocked)
                .fitCenter()
                .into(ivIcon)
            header.text = config.blockReasonTitle
            details.text = config.blockReasonMessage

            // In retry mode Try again starts disabled and is enabled only while the checkbox is
            // ticked; the close button is hidden.
            if (config.canRetry == true) {
                cbVpn.setOnCheckedChangeListener { buttonView, isChecked ->
                    binding.tryAgain.isEnabled = isChecked
                }
                cbVpn.text = config.blockReasonConfirmationMessage
                cbVpn.visibility = View.VISIBLE
                tryAgain.isEnabled = false
                tryAgain.visibility = View.VISIBLE
                btnClose.visibility = View.GONE
            } else {
                // When retry is not allowed, the block is saved in BlockedTransactionStore and the
                // SDK state is marked JOURNEY_BLOCKED.
                preferences.blockedTransaction = JalteZoInternal.blockedTransaction
                JalteZoInternal.initializationState = JalteZoInternal.SDKInitializationState.JOURNEY_BLOCKED
                tryAgain.visibility = View.GONE
                btnClose.visibility = View.VISIBLE
                tryAgain.isEnabled = true
            }

            tryAgain.setOnClickListener {
                // Unticking fires the checkbox listener, which disables Try again, so each further
                // retry needs a fresh confirmation.
                binding.cbVpn.isChecked = false
                collectAndLogMetric(arrayListOf(Dimension("user_action", "retry_journey")))
                startOrResumeJourney()
            }

            btnClose.setOnClickListener {
                exitJourney(arrayListOf(Dimension("user_action", "close_journey")))
            }
            binding.root.setOnClickListener {
                touchCount += 1
            }
        }
    }

    private fun startOrResumeJourney() {
        viewModel.showProgressIndicator(getWhiteLabelString(R.string.loader_message_loading))
        // Runs on the Default dispatcher; the 200 and 600 branches switch back to Main for UI work
        // and navigation.
        lifecycleScope.launch(Dispatchers.Default) {
            // Device intel is fetched synchronously before the journey request
            var deviceIntel: DeviceIntelDto? = null
            runBlocking {
                deviceIntel = fetchDeviceIntel(this@JalteZoSDKBlockedActivity)
            }
            Log.d("VISITOR_ID", deviceIntel.toString())
            JalteZoInternal.deviceIntel = deviceIntel
            DeviceInfoCollector.collectDeviceInfo(this@JalteZoSDKBlockedActivity, false)
            // The result is handled as an integer status; any value other than 200 or 600 only
            // hides the loader and leaves the user on this screen to confirm and retry again.
            DynamicJourneyRepository().startOrResumeJourneyAPI(
                this@JalteZoSDKBlockedActivity,
                true
            ).let { result ->
                when (result) {
                    200 -> {
                        withContext(Dispatchers.Main) {
                            viewModel.hideProgressIndicator()
                            // Opens the journey activity with CLEAR_TOP, then finish removes this
                            // screen.
                            startActivity(Intent(this@JalteZoSDKBlockedActivity, JalteZoSDKJourneyActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP })
                            finish()
                        }
                    }

                    // 600 rebuilds this screen, so initGUI runs again against the current
                    // JalteZoInternal.blockedTransaction.
                    600 -> {
                        withContext(Dispatchers.Main) {
                            viewModel.hideProgressIndicator()
                            recreate()
                        }
                    }

                    else -> {
                        viewModel.hideProgressIndicator()
                    }
                }
            }
        }
    }

    private fun collectAndLogMetric(dims: ArrayList<Dimension>) {
        // Nothing is logged when there is no blocked transaction.
        JalteZoInternal.blockedTransaction?.let { config ->
            val newDims = arrayListOf<Dimension>().apply {
                addAll(dims)
                // For example, canRetry true gives "1", while false or null gives "0".
                add(Dimension("can_retry", if (config.canRetry == true) "1" else "0"))
                add(Dimension("journey_id", JalteZoInternal.journeyInfo.journeyId))
                add(Dimension("block_reason_code", config.blockReasonCode))
                add(Dimension("cool_down_until", config.coolDownUntil))
                // A list such as [A, B] becomes "A,B"; a null list leaves the value null.
                add(Dimension("all_block_reason_codes", config.allBlockReasons?.joinToString(",")))
            }

            // Every action logs under this one metric name; the user_action and cancel_type
            // dimensions tell the actions apart.
            logMetricEvent("blocked_transaction_screen_spent_time", newDims)
        }

    }

    private fun logMetricEvent(name: String, dims: java.util.ArrayList<Dimension>) {
        val totalTime = (System.currentTimeMillis() - screenStartTime).toString()
        // Appends touches_count to the caller's list itself rather than to a copy.
        dims.apply { add(Dimension("touches_count", touchCount.toString())) }
        JalteZoSDKMetricLogger.logMetric(
            MetricLoggingRequest(
                name = name,
                value = totalTime,
                timestamp = JalteZoSDKUtils.getUTCTimestamp(),
                dimensions = dims
            )
        )
    }

    private fun exitJourney(dims: java.util.ArrayList<Dimension>) {
        // A missing journeyId is passed as an empty string.
        val journeyBlockInfo = JourneyBlockedInfo(JalteZoInternal.journeyInfo.journeyId ?: "", JalteZoInternal.blockedTransaction)
        JalteZoInternal.journeyCallbacks?.onJourneyBlocked(journeyBlockInfo)
        // The callback runs first, then the metric is logged, then the activity finishes.
        collectAndLogMetric(dims)
        finish()
    }

    override fun onStop() {
        super.onStop()
        TraceLog("JalteZoSDKBlockedActivity", "onStop() isJourneyLeaving ${isJourneyLeaving()}")
        // When isJourneyLeaving() reports true, the close metric is logged and
        // JalteZoInternal.reset() runs 2000 ms later through a Handler on this thread's looper.
        if (isJourneyLeaving()) {

            collectAndLogMetric(
                arrayListOf(
                    Dimension("cancel_type", "user_journey_cancel"),
                    Dimension("user_action", "close_journey")
                )
            )

            Handler().postDelayed({
                JalteZoInternal.reset()
            }, 2000)
        }
    }
}
