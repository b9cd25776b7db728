package unnamed;

import android.location.Address;
import android.location.Location;

import org.jetbrains.annotations.NotNull;
import org.norvevik.g.maps.model.LatLng;

public final class LocationExtensionsKt {
   @NotNull
   public static final String getLocalityOrArea(@NotNull Address $this$localityOrArea) {
      String locality = $this$localityOrArea.getLocality();
      String fallback;
      if (locality == null) {
         locality = $this$localityOrArea.getAdminArea();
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
   public static final LatLng toLatLng(@NotNull Location $this$toLatLng) {
      // Copies only latitude and longitude.
      return new LatLng($this$toLatLng.getLatitude(), $this$toLatLng.getLongitude());
   }

   @NotNull
   public static final Location toLocation(@NotNull LatLng $this$toLocation, @NotNull String provider) {
      // Only latitude and longitude are set. Other fields such as time and accuracy keep the
      // defaults of a new Location.
      Location location = new Location(provider);
      location.setLatitude($this$toLocation.getLatitude());
      location.setLongitude($this$toLocation.getLongitude());
      return location;
   }
}
