package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * Reply of GET profile/verification (code and message as in every backend reply). When the request
 * fails, the profile repository builds one holding the failure's message as its error instead.
 */
public class ProfileVerificationResponse extends BaseModel {
    @Nullable
    private final String error;

    public ProfileVerificationResponse() {
        this("");
    }

    public ProfileVerificationResponse(@Nullable String error) {
        this.error = error;
    }

    /** The failure's message for a reply built from a failed request; "" for one from the backend. */
    @Nullable
    public String getError() {
        return error;
    }
}
