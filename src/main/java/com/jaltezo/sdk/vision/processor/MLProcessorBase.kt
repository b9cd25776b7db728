/*
 * Wraps an abstract detection call so that each successful frame's latency feeds running
 * statistics. process passes the Task returned by detect to timeTask, which attaches success and
 * failure listeners run through a TaskExecutorWrapper around the main-thread executor. Only
 * successful frames update the counters; failures are only logged. reset clears the statistics and
 * sets the wrapper's flag to true, while stop sets it to false.
 */
package com.jaltezo.sdk.vision.processor

import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.jaltezo.common.log.LogKt.TraceLog
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

abstract class MLProcessorBase<T> {
    protected abstract fun detect(image: InputImage): Task<T>

    private var frameCount: Int = 0
    private var totalTimeMs: Long = 0
    var lastTimeMs: Long = 0
        private set
    var maxTimeMs: Long = 0
        private set
    /**
     * Starts at Long.MAX_VALUE so the first sample always replaces it.
     */
    private var minTimeMs: Long = Long.MAX_VALUE
    var averageTimeMs: Double = 0.0
        private set

    private val taskExecutor = TaskExecutorWrapper(TaskExecutors.MAIN_THREAD)

    private fun timeTask(task: Task<T>): Task<T> {
        // Taken after detect has already returned the task, so the time covers waiting for
        // completion, not the synchronous part of detect.
        val startTimeMs = SystemClock.elapsedRealtime()

        // Updates the latency statistics once the frame has been processed
        val callback: (T?) -> Unit = {
            val elapsedTimeMs: Long = SystemClock.elapsedRealtime() - startTimeMs
            lastTimeMs = elapsedTimeMs
            frameCount++
            totalTimeMs += elapsedTimeMs
            maxTimeMs = max(elapsedTimeMs, maxTimeMs)
            minTimeMs = min(elapsedTimeMs, minTimeMs)
            averageTimeMs =
                DecimalFormat(
                    "#.##",
                    DecimalFormatSymbols(Locale.US),
                )
                    .format(totalTimeMs.toDouble() / frameCount)
                    .toDouble()
        }

        return task.addOnSuccessListener(taskExecutor) { result ->
            callback(result)
        }
            .addOnFailureListener(taskExecutor) { e: Exception ->
                TraceLog(
                    "MLProcessorBase",
                    "Exception thrown while processing frame ${e.localizedMessage}!",
                )
                e.printStackTrace()
            }
    }

    open fun process(image: InputImage): Task<T> {
        return timeTask(detect(image))
    }

    open fun reset() {
        taskExecutor.flag.set(true)

        frameCount = 0
        totalTimeMs = 0L
        lastTimeMs = 0L
        maxTimeMs = 0L
        minTimeMs = Long.MAX_VALUE
        averageTimeMs = 0.0
    }

    open fun stop() {
        taskExecutor.flag.set(false)
    }
}
