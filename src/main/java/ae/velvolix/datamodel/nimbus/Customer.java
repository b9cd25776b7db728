/*
 * Customer profile bound from JSON by Gson, with plain setters for most fields, and parcelled for
 * passing between components. The Parcel pair moves its fields in one order through writeValue and
 * readValue, so both methods must change together. Some getters offer a variant of a raw value:
 * the formatted name getters go through FormatHelper.trimOrEmpty, getId repeats getLogin, and
 * getCustomerInfo repeats getProfile.
 */
package ae.velvolix.datamodel.nimbus;

import ae.velvolix.lease.address.model.remote.AddressData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.CustomerProfile;
import unnamed.DeviceInfo;
import unnamed.DeviceToken;
import unnamed.FormatHelper;

/**
 * Represents the customer profile information associated with a particular login ID.
 *
 */
public class Customer implements Parcelable {
    /**
     * ID/login for the customer
     */
    @Expose
    @SerializedName("login")
    private String login;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @Expose
    @SerializedName("email_address")
    private String emailAddress;

    @Expose
    @SerializedName("phone_code")
    private String phoneCode;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("nationality")
    private String nationality;

    @Expose
    @SerializedName("profile_image_url")
    private String profileImageUrl;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("default_address")
    private AddressData defaultAddress;

    @Expose
    @SerializedName("profile")
    private CustomerProfile profile;

    @Expose
    private DeviceInfo device;

    /** Kept in the stored JSON (@Expose) but not in the Parcel, which carries the fourteen fields above. */
    @Expose
    @SerializedName("garage")
    private Garage garage;
    /** The customer's credit wallet (its balance), like the garage not parcelled. */
    @Expose @SerializedName("wallet") private Wallet wallet;
    /** What the registration wizard gathers: the country's ISO code and the device's push token (not parcelled). */
    @Expose @SerializedName("country_iso") private String countryIso;
    @Expose @SerializedName("device_token") private DeviceToken deviceToken;


    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public String getFormattedFirstName() {
        // Passes the raw firstName to FormatHelper.trimOrEmpty, while getFirstName returns it
        // unformatted.
        return FormatHelper.trimOrEmpty(this.firstName);
    }

    public String getGender() {
        return this.gender;
    }

    public String getFormattedLastName() {
        return FormatHelper.trimOrEmpty(this.lastName);
    }

    /** The customer's id, which is the login. */
    public String getId() {
        return login;
    }

    public String getLogin() {
        return this.login;
    }

    public String getStatus() {
        return this.status;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getPhoneCode() {
        return this.phoneCode;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public CustomerProfile getProfile() {
        return this.profile;
    }

    /** The profile, under the name the screens use. */
    public CustomerProfile getCustomerInfo() {
        return this.profile;
    }

    /**
     * The backend's customers change only through JSON or a Parcel; the setters below are the
     * registration wizard's, which fills the customer being registered step by step.
     */
    public void setProfile(CustomerProfile profile) {
        this.profile = profile;
    }

    /**
     * Also changes what getId returns, since both getters read login.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    /**
     * Sets only the number. phoneCode is set separately, and nothing here checks that the two
     * match.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryIso() {
        return this.countryIso;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public DeviceToken getDeviceToken() {
        return this.deviceToken;
    }

    public void setDeviceToken(DeviceToken deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDefaultAddress(AddressData address) {
        this.defaultAddress = address;
    }

    public AddressData getDefaultAddress() {
        return this.defaultAddress;
    }

    public Garage getGarage() {
        // Null after a Parcel round trip, and also when the JSON has no "garage" key.
        return this.garage;
    }

    /**
     * No setter exists, so wallet comes only from JSON.
     */
    public Wallet getWallet() { return this.wallet; }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout; the constructor reads the same fourteen values back in
        // the same sequence. writeValue tags each value with its type, so a null field writes a
        // null tag and reads back as null.
        dest.writeValue(this.login);
        dest.writeValue(this.firstName);
        dest.writeValue(this.lastName);
        dest.writeValue(this.dateOfBirth);
        dest.writeValue(this.emailAddress);
        dest.writeValue(this.phoneCode);
        dest.writeValue(this.phoneNumber);
        dest.writeValue(this.gender);
        dest.writeValue(this.nationality);
        dest.writeValue(this.profileImageUrl);
        dest.writeValue(this.status);
        dest.writeValue(this.defaultAddress);
        dest.writeValue(this.profile);
        dest.writeValue(this.device);
    }

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public Customer() {
    }

    public Customer(Parcel in) {
        // Each cast assumes the slot holds the type written there; reading out of order would
        // throw ClassCastException or put a value in the wrong field.
        this.login = (String) in.readValue(String.class.getClassLoader());
        this.firstName = (String) in.readValue(String.class.getClassLoader());
        this.lastName = (String) in.readValue(String.class.getClassLoader());
        this.dateOfBirth = (String) in.readValue(String.class.getClassLoader());
        this.emailAddress = (String) in.readValue(String.class.getClassLoader());
        this.phoneCode = (String) in.readValue(String.class.getClassLoader());
        this.phoneNumber = (String) in.readValue(String.class.getClassLoader());
        this.gender = (String) in.readValue(String.class.getClassLoader());
        this.nationality = (String) in.readValue(String.class.getClassLoader());
        this.profileImageUrl = (String) in.readValue(String.class.getClassLoader());
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.defaultAddress = (AddressData) in.readValue(AddressData.class.getClassLoader());
        this.profile = (CustomerProfile) in.readValue(CustomerProfile.class.getClassLoader());
        // Reading stops after device, so garage, wallet, countryIso and deviceToken are null in a
        // parcelled copy.
        this.device = (DeviceInfo) in.readValue(DeviceInfo.class.getClassLoader());
    }

    /**
     * Rebuilds customers from a Parcel for the framework; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
