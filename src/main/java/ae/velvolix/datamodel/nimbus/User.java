package ae.velvolix.datamodel.nimbus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the profile call returns it ("data" of UserResponse) and as UserSession
 * keeps it in the preferences (only the @Expose fields are written there): the customer record,
 * the reservation in progress, the payment card on file and the sign-in flags.
 */
public class User {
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
}
