package ae.velvolix.fragments.payment.card_handler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The outcome of one card tokenisation through a CardHandler: whether it succeeded, the id of the
 * payment channel (checkout account) that was used, and on success the card token, on failure the
 * error type or message the SDK reported.
 */
public final class CardTokenResult {
    @NotNull
    private final Boolean success;
    @Nullable
    private final String channelId;
    @Nullable
    private final String value;

    public CardTokenResult(@NotNull Boolean success, @Nullable String channelId, @Nullable String value) {
        this.success = success;
        this.channelId = channelId;
        this.value = value;
    }

    @NotNull
    public Boolean getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return success;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    /** The card token when isSuccess(), otherwise the error. */
    @Nullable
    public String getValue() {
        return value;
    }

    @Nullable
    public String getToken() {
        return success ? value : null;
    }

    @Nullable
    public String getError() {
        return success ? null : value;
    }

    @Override
    @NotNull
    public String toString() {
        return "CardTokenResult(success=" + success + ", channelId=" + channelId + ", value=" + value + ")";
    }
}
