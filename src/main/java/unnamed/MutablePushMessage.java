package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A push message whose title and body the parser fills in after Gson has read the rest of it.
 */
public interface MutablePushMessage {
    void setTitle(@NotNull String title);

    void setBody(@NotNull String body);
}
