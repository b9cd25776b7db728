package com.jaltezo.sdk;

import com.jaltezo.sdk.data.models.JalteZoError;
import com.jaltezo.sdk.data.models.JourneyBlockedInfo;
import com.jaltezo.sdk.data.models.JourneyCancelledInfo;
import com.jaltezo.sdk.data.models.JourneyCompletedInfo;
import com.jaltezo.sdk.data.models.JourneyResumedInfo;
import com.jaltezo.sdk.data.models.JourneyStartedInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Callback interface for journey-level events.
 *
 * @see JourneyStartedInfo
 * @see JourneyCompletedInfo
 * @see JourneyResumedInfo
 * @see JourneyBlockedInfo
 * @see JourneyCancelledInfo
 * @see JalteZoError
 */
public interface JalteZoJourneyCallbacks {

    /**
     * Called when the journey is started.
     *
     * @param info The journey started information
     */
    void onJourneyStarted(@NotNull JourneyStartedInfo info);

    /**
     * Called when the journey is completed.
     *
     * @param info The journey completion information
     */
    void onJourneyCompleted(@NotNull JourneyCompletedInfo info);

    /**
     * Called when the journey is resumed.
     *
     * @param info The journey resumed information
     */
    void onJourneyResumed(@NotNull JourneyResumedInfo info);

    /**
     * Called when the journey is blocked.
     *
     * @param info The journey blocked information
     */
    void onJourneyBlocked(@NotNull JourneyBlockedInfo info);

    /**
     * Called when the journey is cancelled.
     *
     * @param info The journey cancellation information
     */
    void onJourneyCancelled(@NotNull JourneyCancelledInfo info);

    /**
     * Called when a journey-level error occurs.
     *
     * @param error The error that occurred during the journey
     */
    void onError(@NotNull JalteZoError error);
}
