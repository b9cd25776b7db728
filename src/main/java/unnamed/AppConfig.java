/*
 * Holds application settings and display text that Gson fills from a JSON object. Each field is
 * bound to the key in its @SerializedName, or to its own field name where no key is given. Getters
 * return the stored references as they are, without copying or defaulting. Some fields carry
 * @Expose and others do not, so a Gson instance built to exclude fields without @Expose fills only
 * the annotated ones. Nested content such as splash, OTP, alert and verification text is parsed
 * into the datamodel types, and ContractSection groups three pairs of title and body text.
 */
package unnamed;

import ae.velvolix.datamodel.DeleteAccountAlert;
import ae.velvolix.datamodel.Faqs;
import ae.velvolix.datamodel.LogoutAlert;
import ae.velvolix.datamodel.MaintenanceModeInfo;
import ae.velvolix.datamodel.OtpContentData;
import ae.velvolix.datamodel.PaymentInfoStrings;
import ae.velvolix.datamodel.ReferralInfo;
import ae.velvolix.datamodel.SplashScreenContent;
import ae.velvolix.datamodel.TouristVerification;
import ae.velvolix.datamodel.TripHistoryContentData;
import ae.velvolix.datamodel.YakeenVerification;
import ae.velvolix.datamodel.nimbus.GeofenceImages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {

    @SerializedName("about_us")
    @Expose
    private String aboutUs;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("contact_us")
    @Expose
    private String contact_us;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Set to null explicitly, which is also the default, so the list stays null whenever the JSON
     * has no faqs key.
     */
    @SerializedName("faqs")
    @Expose
    private List<Faqs> faqs = null;

    @SerializedName("faqs_link")
    @Expose
    private String faqsLink;

    @SerializedName("fax")
    @Expose
    private String fax;

    /**
     * Values are typed Object, so Gson builds them from the raw JSON: objects become maps, arrays
     * become lists and numbers become Double.
     */
    @SerializedName("leasing")
    @Expose
    private HashMap<String, Object> leasing;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * One string per element of the JSON array, kept in array order.
     */
    @SerializedName("privacy_policy")
    @Expose
    private List<String> privacyPolicy;

    @SerializedName("questions")
    @Expose
    private HashMap<String, String> questions;

    @SerializedName("social_media")
    @Expose
    private SocialLinks social;

    @SerializedName("terms_conditions")
    @Expose
    private List<String> termsConditions;

    @SerializedName("terms_conditions_leasing")
    @Expose
    private List<String> termsConditionsLeasing;

    @SerializedName("vehicle_colors")
    @Expose
    private HashMap<String, String> vehicleColors;

    @SerializedName("vehicle_search_not_found_title")
    @Expose
    private String vehicleSearchNotFoundTitle;

    @SerializedName("vehicle_search_not_found_description")
    @Expose
    private String vehicleSearchNotFoundDescription;

    @SerializedName("no_cars_nearby_title")
    @Expose
    private String noCarsNearbyTitle;

    @SerializedName("no_cars_nearby_msg")
    @Expose
    private String noCarsNearbyMsg;

    @SerializedName("carshare_tab_label")
    @Expose
    private String carShareTabLabel;

    @SerializedName("leasing_tab_label")
    @Expose
    private String leasingTabLabel;

    @SerializedName("carshare_list_title")
    @Expose
    private String carShareListTitle;

    @SerializedName("carshare_list_description")
    @Expose
    private String carShareListDescription;

    @SerializedName("input_search_placeholder")
    @Expose
    private String inputSearchPlaceholder;

    private String currency;

    @SerializedName("features")
    @Expose
    private Map<String, String> features;

    @SerializedName("carshare_filter_and_sorting_title")
    @Expose
    private String carshareFilterSortingTitle;

    @SerializedName("carshare_reset_filter_btn")
    @Expose
    private String carshareResetFilterBtn;

    @SerializedName("carshare_apply_filter_btn")
    @Expose
    private String carshareApplyFilterBtn;

    @SerializedName("splash_screen")
    @Expose
    private SplashScreenContent splashScreenContent;

    /**
     * Starts as an empty string, so getP2pLearnMoreUrl returns "" rather than null when the JSON
     * has no p2p_link key; an explicit JSON null still replaces it with null.
     */
    @SerializedName("p2p_link")
    private String p2pLearnMoreUrl = "";

    /**
     * Has no annotation and binds by the field name p2p; it holds the insurance, safety and
     * contract text pairs described by ContractSection.
     */
    private ContractSection p2p;

    @SerializedName("otp_login")
    private OtpContentData otpContentData;

    @SerializedName("referral_info")
    private ReferralInfo referralInfo;

    @SerializedName("logout_alert")
    private LogoutAlert logoutAlert;

    @SerializedName("delete_account_alert")
    private DeleteAccountAlert deleteAccountAlert;

    @SerializedName("geofence_images")
    private List<GeofenceImages> geofenceImages;

    @SerializedName("additional_mileage_title")
    private String additionalMileageTitle;

    @SerializedName("additional_mileage_description")
    private String additionalMileageDescription;

    /**
     * Created up front, so getPaymentInfoStrings still has an object to return when the
     * payment_info key is absent.
     */
    @SerializedName("payment_info")
    private PaymentInfoStrings paymentInfoStrings = new PaymentInfoStrings();

    /**
     * Elements are untyped, so each geofence arrives as the generic map, list or primitive that
     * Gson builds for its JSON value.
     */
    @Expose
    @SerializedName("geofences")
    private List<Object> geofences;

    @Expose
    @SerializedName("trip_history")
    private TripHistoryContentData tripHistory;

    @SerializedName("tourist_verification")
    private TouristVerification touristVerification;

    @SerializedName("yakeen_verification")
    private YakeenVerification yakeenVerification;

    @SerializedName("maintenance_mode_info")
    private MaintenanceModeInfo maintenanceModeInfo;

    @SerializedName("super_cdw_learn_more_title")
    private String superCdwTitle;

    @SerializedName("super_cdw_learn_more_description")
    private String superCdwDescription;

    public TouristVerification getTouristVerification() {
        return touristVerification;
    }

    public TripHistoryContentData getTripHistory() {
        return tripHistory;
    }

    public String getVehicleSearchNotFoundDescription() {
        return vehicleSearchNotFoundDescription;
    }

    public String getVehicleSearchNotFoundTitle() {
        return vehicleSearchNotFoundTitle;
    }

    public YakeenVerification getYakeenVerification() {
        return yakeenVerification;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public String getAddress() {
        return address;
    }

    public String getCarShareListDescription() {
        return carShareListDescription;
    }

    public String getCarShareListTitle() {
        return carShareListTitle;
    }

    public String getCarShareTabLabel() {
        return carShareTabLabel;
    }

    public String getCarshareApplyFilterBtn() {
        return carshareApplyFilterBtn;
    }

    public String getCarshareFilterSortingTitle() {
        return carshareFilterSortingTitle;
    }

    public String getCarshareResetFilterBtn() {
        return carshareResetFilterBtn;
    }

    /**
     * Returns the snake_case field contact_us, which is bound to the JSON key contact_us.
     */
    public String getContactUs() {
        return contact_us;
    }

    public String getCurrency() {
        return currency;
    }

    public DeleteAccountAlert getDeleteAccountAlert() {
        return deleteAccountAlert;
    }

    public String getEmail() {
        return email;
    }

    public String getFaqsLink() {
        return faqsLink;
    }

    public String getFax() {
        return fax;
    }

    public String getInputSearchPlaceholder() {
        return inputSearchPlaceholder;
    }

    public String getLeasingTabLabel() {
        return leasingTabLabel;
    }

    public LogoutAlert getLogoutAlert() {
        return logoutAlert;
    }

    public MaintenanceModeInfo getMaintenanceModeInfo() {
        return maintenanceModeInfo;
    }

    public String getName() {
        return name;
    }

    public String getNoCarsNearbyMsg() {
        return noCarsNearbyMsg;
    }

    public String getNoCarsNearbyTitle() {
        return noCarsNearbyTitle;
    }

    public OtpContentData getOtpContentData() {
        return otpContentData;
    }

    public PaymentInfoStrings getPaymentInfoStrings() {
        return paymentInfoStrings;
    }

    public List<String> getPrivacyPolicy() {
        return privacyPolicy;
    }

    public List<String> getTermsConditions() {
        return termsConditions;
    }

    public List<String> getTermsConditionsLeasing() {
        return termsConditionsLeasing;
    }

    public ReferralInfo getReferralInfo() {
        return referralInfo;
    }

    public SocialLinks getSocial() {
        return social;
    }

    public String getP2pLearnMoreUrl() {
        return p2pLearnMoreUrl;
    }

    public ContractSection getP2p() {
        return p2p;
    }

    /**
     * The body fields insurance, safety and contract bind by their own names, while each title
     * binds to the matching key ending in _title.
     */
    public static class ContractSection {
        public String insurance;

        @SerializedName("insurance_title")
        public String insuranceTitle;

        public String safety;
        @SerializedName("safety_title")
        public String safetyTitle;

        public String contract;
        @SerializedName("contract_title")
        public String contractTitle;
    }

}
