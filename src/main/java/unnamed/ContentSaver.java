/*
 * Copies a freshly loaded app configuration into local storage and the shared session. Structured
 * sections are stored as JSON through one Gson instance, and term lists are stored as HTML text.
 * Labels are stored as plain strings, and contact fields are first gathered into a ContactInfo and
 * saved as one JSON entry. Referral, maintenance and payment strings go to the AppSession
 * singleton instead of preferences. Along the way it marks content as present and clears the
 * location-changed flag, so readers can tell that a full save has run.
 */
package unnamed;

import ae.velvolix.datamodel.PaymentInfoStrings;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ContentSaver {
    public static final void saveCustomContent(@NotNull AppConfig appConfig) {
        // A null config fails here with a Kotlin null check, before any preference or session
        // value is written.
        Intrinsics.checkNotNullParameter(appConfig, "<this>");
        // One Gson instance serves every JSON entry written below, and each call encodes the
        // current value of one config section.
        Gson gson = new Gson();
        SharedPrefs.storeValue("ekar_privacy", gson.toJson(appConfig.getPrivacyPolicy()));
        // Eight contact fields are copied one by one and saved together as a single JSON entry
        // further down, under the about key.
        ContactInfo aboutUs = new ContactInfo();
        aboutUs.setAboutUs(appConfig.getAboutUs());
        aboutUs.setAddress(appConfig.getAddress());
        aboutUs.setContactUs(appConfig.getContactUs());
        aboutUs.setEmail(appConfig.getEmail());
        aboutUs.setFax(appConfig.getFax());
        aboutUs.setName(appConfig.getName());
        aboutUs.setSocial(appConfig.getSocial());
        aboutUs.setFaqLink(appConfig.getFaqsLink());
        // AppSession.instance is shared state. Values set on it here live only in that object and
        // are not written to preferences by this method.
        AppSession appSession = AppSession.instance;
        appSession.setReferralInfo(appConfig.getReferralInfo());
        appSession.setMaintenanceInfo(appConfig.getMaintenanceModeInfo());
        // The terms screen shows its text as HTML: one paragraph a section entry.
        SharedPrefs.storeValue("ekar_terms", toHtml(appConfig.getTermsConditions()));
        // This uses the same joining as the line above, so a list ["A", "B"] is stored as
        // "A<br><br>B".
        SharedPrefs.storeValue("ekar_terms_leasing", toHtml(appConfig.getTermsConditionsLeasing()));
        SharedPrefs.storeValue("otp_content_data", gson.toJson(appConfig.getOtpContentData()));
        SharedPrefs.storeValue("trip_history_content_data", gson.toJson(appConfig.getTripHistory()));
        SharedPrefs.storeValue("ekar_about", gson.toJson(aboutUs));
        // Both flags are written on every save: content is marked present and any earlier
        // location-changed mark is reset to false.
        SharedPrefs.storeValue("ekar_has_content_data", Boolean.TRUE);
        SharedPrefs.storeValue("ekar_is_location_changed", Boolean.FALSE);
        SharedPrefs.storeValue("key_content_currency", appConfig.getCurrency());
        SharedPrefs.storeValue("KEY_CARSHARE_TAB_LABEL", appConfig.getCarShareTabLabel());
        SharedPrefs.storeValue("KEY_LEASING_TAB_LABEL", appConfig.getLeasingTabLabel());
        SharedPrefs.storeValue("KEY_INPUT_SEARCH_PLACEHOLDER", appConfig.getInputSearchPlaceholder());
        SharedPrefs.storeValue("KEY_CARSHARE_LIST_TITLE", appConfig.getCarShareListTitle());
        SharedPrefs.storeValue("KEY_CARSHARE_LIST_DESCRIPTION", appConfig.getCarShareListDescription());
        SharedPrefs.storeValue("KEY_VEHICLE_SEARCH_NOT_FOUND_TITLE", appConfig.getVehicleSearchNotFoundTitle());
        SharedPrefs.storeValue("KEY_VEHICLE_SEARCH_NOT_FOUND_DESCRIPTION", appConfig.getVehicleSearchNotFoundDescription());
        SharedPrefs.storeValue("KEY_CARSHARE_APPLY_FILTER_BTN", appConfig.getCarshareApplyFilterBtn());
        SharedPrefs.storeValue("KEY_CARSHARE_RESET_FILTER_BTN", appConfig.getCarshareResetFilterBtn());
        SharedPrefs.storeValue("KEY_CARSHARE_FILTER_SORTING_TITLE", appConfig.getCarshareFilterSortingTitle());
        SharedPrefs.storeValue("KEY_NO_CARS_NEARBY_TITLE", appConfig.getNoCarsNearbyTitle());
        SharedPrefs.storeValue("KEY_NO_CARS_NEARBY_MSG", appConfig.getNoCarsNearbyMsg());
        SharedPrefs.storeValue("delete_account_text", gson.toJson(appConfig.getDeleteAccountAlert()));
        SharedPrefs.storeValue("log_out_text", gson.toJson(appConfig.getLogoutAlert()));
        SharedPrefs.storeValue("yaqeen_text", gson.toJson(appConfig.getYakeenVerification()));
        SharedPrefs.storeValue("tourist_verification_text", gson.toJson(appConfig.getTouristVerification()));
        SharedPrefs.storeValue(PrefRepository.KEY_P2P_CONTENT, gson.toJson(appConfig.getP2p()));
        SharedPrefs.storeValue(PrefRepository.KEY_P2P_LINK, appConfig.getP2pLearnMoreUrl());
        // Each payment string is copied only when both the strings object and that field are
        // non-null, and otherwise the session keeps whatever value it held before. The same check
        // repeats for the three strings below.
        PaymentInfoStrings paymentInfoStrings = appConfig.getPaymentInfoStrings();
        if (paymentInfoStrings != null) {
            String cardErrorMessage = paymentInfoStrings.getCardErrorMessage();
            if (cardErrorMessage != null) {
                appSession.setStoragePermissionKey(cardErrorMessage);
            }
        }
        PaymentInfoStrings paymentInfoStrings1 = appConfig.getPaymentInfoStrings();
        if (paymentInfoStrings1 != null) {
            String cardErrorLabel = paymentInfoStrings1.getCardErrorLabel();
            if (cardErrorLabel != null) {
                appSession.setLocationPermissionKey(cardErrorLabel);
            }
        }
        PaymentInfoStrings paymentInfoStrings2 = appConfig.getPaymentInfoStrings();
        if (paymentInfoStrings2 != null) {
            String addNewCardCta = paymentInfoStrings2.getAddNewCardCta();
            if (addNewCardCta != null) {
                appSession.setCameraStoragePermissionKey(addNewCardCta);
            }
        }
        PaymentInfoStrings paymentInfoStrings3 = appConfig.getPaymentInfoStrings();
        if (paymentInfoStrings3 != null) {
            String creditsCta = paymentInfoStrings3.getCreditsCta();
            if (creditsCta != null) {
                appSession.setCountryCode(creditsCta);
            }
        }
    }

    /** A null list gives null, which storeValue leaves unstored. */
    private static String toHtml(List<String> paragraphs) {
        // An empty list joins to an empty string rather than null, and a single entry comes back
        // without separators.
        return paragraphs == null ? null : TextUtils.join("<br><br>", paragraphs);
    }
}
