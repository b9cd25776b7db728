/*
 * Builds AnalyticsEvent objects from a logger Event plus extra string entries. Each event is
 * stamped with the app and device details read from the RemoteProcessorMetadata given at
 * construction. The constructor rejects null for every argument before storing it.
 */
package unnamed;

import com.checkout.eventlogger.domain.model.Event;
import com.checkout.eventlogger.domain.model.RemoteProcessorMetadata;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class EventBuilder {

    public final String productName;
    public final RemoteProcessorMetadata remoteProcessorMetadata;
    public final EventIdGenerator eventIdGenerator;

    public EventBuilder(
        @NotNull String productName,
        @NotNull RemoteProcessorMetadata remoteProcessorMetadata,
        @NotNull EventIdGenerator eventIdGenerator
    ) {
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(remoteProcessorMetadata, "remoteProcessorMetadata");
        Intrinsics.checkNotNullParameter(eventIdGenerator, "eventIdGenerator");

        this.productName = productName;
        this.remoteProcessorMetadata = remoteProcessorMetadata;
        this.eventIdGenerator = eventIdGenerator;
    }

    public final AnalyticsEvent buildEvent(Map<String, String> map, Event event) {
        RemoteProcessorMetadata metadata = this.remoteProcessorMetadata;
        // Event properties merged with the extra entries
        Map properties = kotlin.collections.MapsKt.plus(event.getProperties(), map);
        // The argument order must match the AnalyticsEvent constructor: product version,
        // environment, package name and version, install id, device name, platform, OS version,
        // then the merged properties.
        return new AnalyticsEvent(metadata.getProductVersion(), metadata.getEnvironment(),
                metadata.getAppPackageName(), metadata.getAppPackageVersion(), metadata.getAppInstallId(),
                metadata.getDeviceName(), metadata.getPlatform(), metadata.getOsVersion(), properties);
    }
}
