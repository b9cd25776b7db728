package unnamed;

import com.google.gson.annotations.SerializedName;

/** A promo code the customer entered, with who entered it and from which screen. */
public class PromoCodeRequest {
    @SerializedName("promo_code")
    private String promoCode;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("customer_code")
    private String customerCode;

    @SerializedName("source")
    private String source;

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
