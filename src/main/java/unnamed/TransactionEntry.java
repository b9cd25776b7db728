/*
 * Read-only record of one transaction's time, amount, currency and origin details. Its fields are
 * filled from outside, since no setter or constructor assigns them.
 */
package unnamed;

public class TransactionEntry {
    private String created_at;
    private float amount;
    private String origin_type;
    private String origin_value;
    private String origin_type_name;
    private String currency;

    public float getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOriginType() {
        return origin_type;
    }

    public String getOriginTypeName() {
        return origin_type_name;
    }

    public String getOriginValue() {
        return origin_value;
    }
}
