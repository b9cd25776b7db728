/*
 * Immutable Gson-mapped event envelope with seven fields: five strings serialized as specversion,
 * id, type, source and time, an AnalyticsEvent under data, and a CkoInfo under cko. The
 * constructor rejects null for every field, and equals, hashCode and toString all cover all seven
 * fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class LoggingCloudEventDto {
    @SerializedName("specversion")
    @NotNull
    public final String specVersion;
    @SerializedName("id")
    @NotNull
    public final String id;
    @SerializedName("type")
    @NotNull
    public final String type;
    @SerializedName("source")
    @NotNull
    public final String source;
    /**
     * time is kept as a plain string, and nothing here parses it or checks its format.
     */
    @SerializedName("time")
    @NotNull
    public final String time;
    @SerializedName("data")
    @NotNull
    public final AnalyticsEvent data;
    @SerializedName("cko")
    @NotNull
    public final CkoInfo cko;

    @Override
    public boolean equals(@Nullable Object other) {
        // An identical reference returns true at once. Otherwise the other object must be a
        // LoggingCloudEventDto whose seven fields all match; they are compared in declaration
        // order, stopping at the first difference.
        if (this != other) {
            if (other instanceof LoggingCloudEventDto) {
                LoggingCloudEventDto otherEvent = (LoggingCloudEventDto)other;
                if (Intrinsics.areEqual(this.specVersion, otherEvent.specVersion) && Intrinsics.areEqual(this.id, otherEvent.id) && Intrinsics.areEqual(this.type, otherEvent.type) && Intrinsics.areEqual(this.source, otherEvent.source) && Intrinsics.areEqual(this.time, otherEvent.time) && Intrinsics.areEqual(this.data, otherEvent.data) && Intrinsics.areEqual(this.cko, otherEvent.cko)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.specVersion;
        // Fields are folded as result = (result + field hash) * 31 in declaration order, with the
        // last field added without a multiply. The same values in a different order give a
        // different hash, and a null field counts as 0.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.id;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.type;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.source;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.time;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        AnalyticsEvent eventData = this.data;
        result = (result + (eventData != null ? eventData.hashCode() : 0)) * 31;
        CkoInfo ckoInfo = this.cko;
        return result + (ckoInfo != null ? ckoInfo.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "LoggingCloudEventDTO(specVersion=" + this.specVersion + ", id=" + this.id + ", type=" + this.type + ", source=" + this.source + ", time=" + this.time + ", data=" + this.data + ", cko=" + this.cko + ")";
    }

    public LoggingCloudEventDto(@NotNull String specVersion, @NotNull String id, @NotNull String type, @NotNull String source, @NotNull String time, @NotNull AnalyticsEvent data, @NotNull CkoInfo cko) {
        super();
        // Each check throws with the parameter's name before any field is assigned, so no instance
        // is returned with a null field.
        Intrinsics.checkNotNullParameter(specVersion, "specVersion");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(cko, "cko");
        this.specVersion = specVersion;
        this.id = id;
        this.type = type;
        this.source = source;
        this.time = time;
        this.data = data;
        this.cko = cko;
    }
}
