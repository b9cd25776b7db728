package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET credits/history: one page of the customer's credit history ("data": its entries
 * and the number of pages), which TransactionLoader hands to the history screen.
 */
public class CreditsHistoryAddCardResponse extends BaseModel {
    @SerializedName("data")
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        @SerializedName(value = "credits", alternate = {"transactions", "history", "items"})
        private List<TransactionEntry> credits;

        @SerializedName(value = "totalPages", alternate = {"total_pages"})
        private int totalPages;

        public List<TransactionEntry> getCredits() {
            return credits;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }
}
