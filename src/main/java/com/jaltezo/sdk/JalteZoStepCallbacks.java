package com.jaltezo.sdk;

import com.jaltezo.sdk.data.models.StepCancelledInfo;
import com.jaltezo.sdk.data.models.StepCapturedInfo;
import com.jaltezo.sdk.data.models.StepResultInfo;
import com.jaltezo.sdk.data.models.StepSkippedInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Callback interface for step-level events.
 *
 * @see StepResultInfo
 * @see StepSkippedInfo
 * @see StepCancelledInfo
 * @see StepCapturedInfo
 */
public interface JalteZoStepCallbacks {

    /**
     * Called when a step's result is available.
     *
     * @param info The step result information
     */
    void onStepResult(@NotNull StepResultInfo info);

    /**
     * Called when a step is skipped.
     *
     * @param info The step skipped information
     */
    void onStepSkipped(@NotNull StepSkippedInfo info);

    /**
     * Called when a step is cancelled.
     *
     * @param info The step cancellation information
     */
    void onStepCancelled(@NotNull StepCancelledInfo info);

    /**
     * Called when a step's data is captured.
     *
     * @param info The step capture information
     */
    void onStepCaptured(@NotNull StepCapturedInfo info);
}
