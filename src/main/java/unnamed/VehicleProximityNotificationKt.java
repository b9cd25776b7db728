/*
 * Saves a non-empty vin to shared preferences under "vin"; an empty vin instead sends a
 * "snapper_open" event marked as having no vehicle to both the analytics and the marketing
 * tracker.
 */
package unnamed;

import ae.velvolix.fcm.VehicleProximityNotification;

import org.jetbrains.annotations.NotNull;

public final class VehicleProximityNotificationKt {
   public static final void handleProximity(@NotNull VehicleProximityNotification notification) {
      if (notification.getVin().length() > 0) {
         SharedPrefs.storeValue("vin", notification.getVin());
      } else {
         AnalyticsTracker.trackEvent("snapper_open", PairUtils.of("snapper_has_vehicle", "no"));
         MarketingTracker.sendEvent(SessionHolder.INSTANCE.getSessionId(), PairUtils.of("snapper_has_vehicle", "no"));
      }

   }
}
