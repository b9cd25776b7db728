/*
 * Holds a reward's revealed flag and user reward id, which default to false and empty and can be
 * filled from a JSONObject.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardInfo {
    public boolean revealed;

    public String userRewardId;

    public RewardInfo() {
        this.userRewardId = "";
        this.revealed = false;
    }

    public RewardInfo(JSONObject rewardInfoObject) {
        this.userRewardId = "";
        this.revealed = false;
        // revealed is read first, so a missing or non-boolean revealed leaves both defaults in
        // place, while a failure on userRewardId alone keeps the parsed flag.
        try {
            this.revealed = rewardInfoObject.getBoolean("revealed");
            this.userRewardId = rewardInfoObject.getString("userRewardId");
        } catch (JSONException unused) {
        }
    }
}
