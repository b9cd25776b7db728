package unnamed;

import com.google.gson.annotations.SerializedName;

/** Answer of the referral code request: the code the customer shares with friends. */
public class ReferralResponse extends BaseModel {
    @SerializedName("data")
    private Referral data;

    public Referral getData() {
        return data;
    }

    public static class Referral {
        @SerializedName("referral_code")
        private String referralCode;

        public String getReferralCode() {
            return referralCode;
        }
    }
}
