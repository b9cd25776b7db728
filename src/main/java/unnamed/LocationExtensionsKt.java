/*
 * Converts between platform Location objects and map LatLng points, and picks a readable place
 * name from a geocoded Address.
 */
package unnamed;

import android.location.Address;
import android.location.Location;

import org.jetbrains.annotations.NotNull;
import org.norvevik.g.maps.model.LatLng;

public final class LocationExtensionsKt {
   @NotNull
   public static final String getLocalityOrArea(@NotNull Address address) {
      String locality = address.getLocality();
      String fallback;
      // Falls back from locality to admin area and then to an empty string, so the result is never
      // null; e.g. no locality with an admin area set returns the admin area.
      if (locality == null) {
         locality = address.getAdminArea();
         if (locality == null) {
            fallback = "";
         } else {
            fallback = locality;
         }

         locality = fallback;
      }

      return locality;
   }

   @NotNull
   public static final LatLng toLatLng(@NotNull Location location) {
      return new LatLng(location.getLatitude(), location.getLongitude());
   }

   @NotNull
   public static final Location toLocation(@NotNull LatLng latLng, @NotNull String provider) {
      // Only latitude and longitude are copied, into a new Location created for the given
      // provider.
      Location location = new Location(provider);
      location.setLatitude(latLng.getLatitude());
      location.setLongitude(latLng.getLongitude());
      return location;
   }
}
