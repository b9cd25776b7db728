package unnamed;

import ae.velvolix.datamodel.OnBoardingData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET app_onboarding_content: the intro pages and the notification-permission texts,
 * which OnboardingStore keeps.
 */
public class OnboardingContentResponse extends BaseModel {
    @SerializedName("data")
    @Expose
    private OnBoardingData data;

    public OnBoardingData getData() {
        return data;
    }
}
