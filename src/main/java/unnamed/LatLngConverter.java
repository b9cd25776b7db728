/*
 * Converts a Play services LatLng into the imported LatLng type by copying latitude and longitude.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.norvevik.g.maps.model.LatLng;

public final class LatLngConverter {

	@NotNull
	public static final LatLng toXms(@NotNull final com.google.android.gms.maps.model.LatLng latLng) {
		return new LatLng(latLng.latitude, latLng.longitude);
	}

}
