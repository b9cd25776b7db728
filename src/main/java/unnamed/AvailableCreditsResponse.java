package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET credits/available: the customer's wallet credits ("data"), which the top-up screen
 * shows as the balance (BalanceLoader keeps the last one).
 */
public class AvailableCreditsResponse extends BaseModel {
    @SerializedName("data")
    private Credits data;

    public Credits getData() {
        return data;
    }

    public static class Credits {
        @SerializedName(value = "available_credits", alternate = {"availableCredits", "balance"})
        private Float availableCredits;

        @SerializedName("currency")
        private String currency;

        public Float getAvailableCredits() {
            return availableCredits;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
