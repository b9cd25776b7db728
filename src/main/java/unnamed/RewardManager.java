package unnamed;

import org.json.JSONObject;

/** Claims the rewards that campaigns grant. */
public class RewardManager {
    public static RewardManager instance;

    public static RewardManager getInstance() {
        if (instance == null) instance = new RewardManager();
        return instance;
    }

    public void claimReward(JSONObject rewardData) {
        try {
            CampaignApi.saveFlowAction(new JSONObject().put("action", "reward").put("rewardData", rewardData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
