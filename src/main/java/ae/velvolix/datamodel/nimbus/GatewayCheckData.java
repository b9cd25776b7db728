/*
 * Holds a gateway name and a flag saying whether that gateway needs an update, with equality over
 * both. Besides the full constructor there are a no-argument constructor and a mask-driven one.
 * Together they substitute defaults, an empty name and false, for each argument whose mask bit is
 * set.
 */
package ae.velvolix.datamodel.nimbus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GatewayCheckData {
    @NotNull
    private final String gatewayName;
    private final boolean gatewayUpdateRequired;

    /**
     * Mask 3 sets both bits, so this yields name "" and flag false.
     */
    public GatewayCheckData() {
        this(null, false, 3, null);
    }

    public GatewayCheckData(@NotNull String gatewayName, boolean gatewayUpdateRequired) {
        super();
        Intrinsics.checkNotNullParameter(gatewayName, "gatewayName");
        this.gatewayName = gatewayName;
        this.gatewayUpdateRequired = gatewayUpdateRequired;
    }

    // Uses default values for the arguments flagged in mask
    public GatewayCheckData(String gatewayName, boolean gatewayUpdateRequired, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the name with "" and bit 2 replaces the flag with false. For example,
        // mask 1 with ("x", true) gives ("", true). The marker is never read. A null name with bit
        // 1 clear still reaches the checked constructor and throws there.
        this((mask & 1) != 0 ? "" : gatewayName, (mask & 2) != 0 ? false : gatewayUpdateRequired);
    }

    @NotNull
    public final String getGatewayName() {
        return this.gatewayName;
    }

    public final boolean getGatewayUpdateRequired() {
        return this.gatewayUpdateRequired;
    }

    @NotNull
    public final String component1() {
        return this.gatewayName;
    }

    @Override
    @NotNull
    public String toString() {
        return "GatewayCheckData(gatewayName=" + this.gatewayName + ", gatewayUpdateRequired=" + this.gatewayUpdateRequired + ")";
    }

    @Override
    public int hashCode() {
        // Worked example: name "a" with flag true gives 97*31 + 1231 = 4238.
        return this.gatewayName.hashCode() * 31 + Boolean.hashCode(this.gatewayUpdateRequired);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof GatewayCheckData)) {
            return false;
        }
        else {
            GatewayCheckData data = (GatewayCheckData) other;
            if (!Intrinsics.areEqual(this.gatewayName, data.gatewayName)) {
                return false;
            }
            else {
                return this.gatewayUpdateRequired == data.gatewayUpdateRequired;
            }
        }
    }
}
