package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the invoice request of one trip: whether the reservation may still be cancelled and,
 * once there is one, its invoice.
 */
public class InvoiceResponse extends BaseModel {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("is_cancellable")
        private boolean isCancellable;

        @SerializedName("invoice")
        private Invoice invoice;

        public boolean isCancellable() {
            return isCancellable;
        }

        public Invoice getInvoice() {
            return invoice;
        }
    }

    /** amount is the trip's own charge, total what was billed with fees and taxes. */
    public static class Invoice {
        @SerializedName("amount")
        private double amount;

        @SerializedName("total")
        private double total;

        @SerializedName("currency")
        private String currency;

        public double getAmount() {
            return amount;
        }

        public double getTotal() {
            return total;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
