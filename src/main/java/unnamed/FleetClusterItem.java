/*
 * Adapts a Fleet record into a map clustering item. The constructor reads the GPS latitude and
 * longitude, the name and the plate number once and stores them, so the getters return those
 * snapshots and later changes to the fleet do not show. The name becomes the marker title and the
 * plate number the snippet, while the z-index is fixed at zero.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.Fleet;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FleetClusterItem implements ClusterItem {
    
    @NotNull
    private final Fleet fleet;
    @NotNull
    private final LatLng position;
    @NotNull
    private final String title;
    @NotNull
    private final String snippet;

    public FleetClusterItem(@NotNull Fleet fleet) {
        super();
        Intrinsics.checkNotNullParameter(fleet, "fleet");
        this.fleet = fleet;
        // Each getter result is null-checked and throws if null, so a fleet missing coordinates, a
        // name or a plate cannot become a cluster item.
        Number latitude = fleet.getGpsLatitude();
        Intrinsics.checkNotNullExpressionValue(latitude, "getGpsLatitude(...)");
        double latitudeValue = latitude.doubleValue();
        Number longitude = fleet.getGpsLongitude();
        Intrinsics.checkNotNullExpressionValue(longitude, "getGpsLongitude(...)");
        double longitudeValue = longitude.doubleValue();
        position = new LatLng(latitudeValue, longitudeValue);
        String name = fleet.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        title = name;
        String plateNumber = fleet.getPlateNumber();
        Intrinsics.checkNotNullExpressionValue(plateNumber, "getPlateNumber(...)");
        snippet = plateNumber;
    }

    @NotNull
    public final Fleet getFleet() {
        return fleet;
    }

    @Override
    @NotNull
    public LatLng getPosition() {
        return position;
    }

    @Override
    @NotNull
    public String getSnippet() {
        return snippet;
    }

    @Override
    @NotNull
    public String getTitle() {
        return title;
    }

    @Override
    @NotNull
    public Float getZIndex() {
        return 0.0F;
    }

}
