package unnamed;

/**
 * Reply of GET credits/history (one page of the customer's credit history). No caller reads more
 * than the code and message every backend reply carries.
 */
public class CreditsHistoryAddCardResponse extends BaseModel {
}
