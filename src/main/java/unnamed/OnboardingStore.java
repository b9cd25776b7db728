package unnamed;

import ae.velvolix.datamodel.AllowNotification;
import ae.velvolix.datamodel.OnBoardingData;

import com.google.gson.Gson;

/**
 * Keeps the onboarding content in the preferences under the keys its screens read: the intro pages
 * for IntroScreensActivity and the texts of NotificationPermissionActivity.
 */
public final class OnboardingStore {

    private OnboardingStore() {
    }

    /**
     * A null payload stores nothing, so the content saved last time stays in use.
     */
    public static void save(OnBoardingData data) {
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        if (data.getOnboarding() != null) {
            SharedPrefs.storeValue("ekar_introduction", gson.toJson(data.getOnboarding()));
        }
        AllowNotification notification = data.getAllowNotification();
        if (notification != null) {
            SharedPrefs.storeValue("ekar_notification_title", notification.getTitle());
            SharedPrefs.storeValue("ekar_notification_description", notification.getDescription());
            SharedPrefs.storeValue("ekar_notification_label", notification.getItemsLabel());
            SharedPrefs.storeValue("ekar_notification_cta", notification.getCta());
            SharedPrefs.storeValue("ekar_notification_items", gson.toJson(notification.getItems()));
        }
    }
}
