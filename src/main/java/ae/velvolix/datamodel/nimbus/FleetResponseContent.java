/*
 * Holds a fleet listing mapped from JSON through the SerializedName keys message, vehicles, result
 * and web_cache_version. Nothing here assigns the four fields: no constructor or setter is
 * declared, so they keep whatever the JSON mapping puts in them. The getters hand the fields out
 * as they are. toString, hashCode and equals treat all four as one value, in the order
 * webCacheVersion, vehicles, result text, message text.
 */
package ae.velvolix.datamodel.nimbus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FleetResponseContent {
    @NotNull
    @SerializedName("message")
    private String messageInCaseNoVehicle;
    @NotNull
    @SerializedName("vehicles")
    private List<Fleet> vehicles;
    @NotNull
    @SerializedName("result")
    private String resultValueInCaseNoVehicle;
    @NotNull
    @SerializedName("web_cache_version")
    private String webCacheVersion;

    @NotNull
    public final String getMessageInCaseNoVehicle() {
        return this.messageInCaseNoVehicle;
    }

    @NotNull
    public final List<Fleet> getVehicles() {
        return this.vehicles;
    }

    @NotNull
    public final String getResultValueInCaseNoVehicle() {
        return this.resultValueInCaseNoVehicle;
    }

    @NotNull
    public final String getWebCacheVersion() {
        return this.webCacheVersion;
    }

    /**
     * Returns webCacheVersion, the field that comes first in toString, hashCode and equals, rather
     * than the first declared field.
     */
    @NotNull
    public final String component1() {
        return this.webCacheVersion;
    }

    @Override
    @NotNull
    public String toString() {
        return "FleetResponseContent(webCacheVersion=" + this.webCacheVersion + ", vehicles=" + this.vehicles + ", resultValueInCaseNoVehicle=" + this.resultValueInCaseNoVehicle + ", messageInCaseNoVehicle=" + this.messageInCaseNoVehicle + ")";
    }

    /**
     * Each field is folded in with multiplier 31, so position matters. Every field is dereferenced
     * without a null check, so all four must be non-null before this is called.
     */
    @Override
    public int hashCode() {
        int result = this.webCacheVersion.hashCode() * 31;
        result = (result + this.vehicles.hashCode()) * 31;
        result = (result + this.resultValueInCaseNoVehicle.hashCode()) * 31;
        return result + this.messageInCaseNoVehicle.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // After the identity shortcut, fields are compared with Intrinsics.areEqual, which matches
        // two nulls and otherwise calls equals. The vehicles lists are therefore compared element
        // by element.
        if (this == other) {
            return true;
        }
        else if (!(other instanceof FleetResponseContent)) {
            return false;
        }
        else {
            FleetResponseContent content = (FleetResponseContent) other;
            if (!Intrinsics.areEqual(this.webCacheVersion, content.webCacheVersion)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.vehicles, content.vehicles)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.resultValueInCaseNoVehicle, content.resultValueInCaseNoVehicle)) {
                return false;
            }
            else {
                return Intrinsics.areEqual(this.messageInCaseNoVehicle, content.messageInCaseNoVehicle);
            }
        }
    }
}
