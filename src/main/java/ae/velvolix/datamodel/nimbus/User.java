package ae.velvolix.datamodel.nimbus;

import ae.velvolix.datamodel.ImageAttachmentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the profile call returns it ("data" of UserResponse) and as UserSession
 * keeps it in the preferences (only the @Expose fields are written there): the customer record,
 * the reservation in progress, the payment card on file and the sign-in flags.
 */
public class User implements Cloneable {
    @Expose
    @SerializedName("customer")
    private Customer customer;

    @Expose
    @SerializedName(value = "current_reservation", alternate = {"currentReservation"})
    private CurrentReservation currentReservation;

    @Expose
    @SerializedName("card")
    private Card card;

    @Expose
    @SerializedName(value = "is_new_customer", alternate = {"isNewCustomer"})
    private Boolean isNewCustomer;

    @Expose
    @SerializedName(value = "is_referral_code_applied", alternate = {"isReferralCodeApplied"})
    private Boolean isReferralCodeApplied;

    @Expose
    @SerializedName(value = "has_order", alternate = {"hasOrder"})
    private Boolean hasOrder;

    @Expose
    @SerializedName(value = "contract_id", alternate = {"contractId"})
    private String contractId;

    @Expose
    @SerializedName(value = "maintenance_mode", alternate = {"maintenanceMode"})
    private boolean maintenanceMode;

    /**
     * On a refused sign-in: the word of the backend's message that stands for the account found
     * (e.g. its e-mail), and the text to show in its place.
     */
    @Expose
    @SerializedName("keyword")
    private String keyword;

    @Expose
    @SerializedName(value = "display_text", alternate = {"displayText"})
    private String displayText;

    public User() {
    }

    public Customer getCustomer() {
        return customer;
    }

    /** The same customer, under the name some callers use. */
    public Customer currentCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public CurrentReservation getCurrentReservation() {
        return currentReservation;
    }

    public void setCurrentReservation(CurrentReservation currentReservation) {
        this.currentReservation = currentReservation;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Boolean getIsNewCustomer() {
        return isNewCustomer;
    }

    public void setNewCustomer(Boolean newCustomer) {
        isNewCustomer = newCustomer;
    }

    public Boolean getIsReferralCodeApplied() {
        return isReferralCodeApplied;
    }

    public void setReferralCodeApplied(Boolean referralCodeApplied) {
        isReferralCodeApplied = referralCodeApplied;
    }

    public Boolean getHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(Boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public boolean getMaintenanceMode() {
        return maintenanceMode;
    }

    public void setMaintenanceMode(boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDisplayText() {
        return displayText;
    }

    /** The customer's document photos, as the profile's documents screen uploads them. */
    @Expose
    @SerializedName("documents")
    private ImageAttachmentModel documents;

    /** The driving licence's details that go with the documents in a profile update. */
    @Expose
    @SerializedName("license_no")
    private String licenseNo;

    @Expose
    @SerializedName("license_place")
    private String licensePlace;

    @Expose
    @SerializedName("issue_date")
    private String issueDate;

    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;

    /** The document photos; an empty set is made (and kept) the first time there is none. */
    public ImageAttachmentModel documents() {
        if (documents == null) {
            documents = new ImageAttachmentModel();
        }
        return documents;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLicensePlace(String licensePlace) {
        this.licensePlace = licensePlace;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /** A shallow copy: the customer and the document photos are the same objects as this user's. */
    @Override
    public User clone() {
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
