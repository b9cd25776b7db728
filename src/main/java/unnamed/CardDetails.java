/*
 * Mutable holder for card number, CVV, expiry and holder name, with helpers that derive
 * hyphen-free digits and a six-digit prefix.
 */
package unnamed;

public class CardDetails {

    private String cardNo, cvv, expiry, name;

    public String getCardNo() {
        return cardNo;
    }

    /**
     * Strips hyphens, so "1234-5678-9012-3456" becomes "1234567890123456". A null number gives "".
     */
    public String getCardNumberDigits() {
        return cardNo != null ? cardNo.replace("-","") : "";
    }

    public String getCvv() {
        return cvv;
    }

    public String getExpiry() {
        return expiry;
    }

    /**
     * Takes the first six of the hyphen-free digits, e.g. "123456" from the example above. A null
     * number gives "".
     */
    public String getBin() {
        return cardNo == null ? "" : getCardNumberDigits().substring(0, 6);
    }

    public String getName() {
        return name;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setName(String name) {
        this.name = name;
    }
}
