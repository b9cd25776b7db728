/*
 * Supplies a fixed channel id and publishable key through ChannelProvider, and each getter returns
 * its final constant field unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ChannelConfig implements ChannelProvider {
    @NotNull
    public final String channelId = "ae_channel";
    @NotNull
    public final String publishableKey = "YOUR_PUBLISHABLE_KEY";

    @Override
    @NotNull
    public String getKey() {
        return this.publishableKey;
    }

    @Override
    @NotNull
    public String getChannelId() {
        return this.channelId;
    }
}
