/*
 * Holds the query for available vehicles: an optional customer group code, a position as latitude
 * and longitude, and optional filters, compared by value. Gson writes the group code under
 * "customer_group_code" and the other fields under their own names.
 */
package ae.velvolix.fragments.home;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableVehicleRequest {
   @SerializedName("customer_group_code")
   @Nullable
   private final String customerGroupCode;
   private final double latitude;
   private final double longitude;
   @Nullable
   private final Map<String, Object> filters;

   public AvailableVehicleRequest(@Nullable String customerGroupCode, double latitude, double longitude, @Nullable Map<String, ? extends Object> filters) {
      this.customerGroupCode = customerGroupCode;
      this.latitude = latitude;
      this.longitude = longitude;
      // The unchecked cast only changes the declared type, and the same map object the caller
      // passed is kept.
      this.filters = (Map<String, Object>) filters;
   }

   @Nullable
   public final String component1() {
      return this.customerGroupCode;
   }

   @NotNull
   public String toString() {
      return "AvailableVehicleRequest(customerGroupCode=" + this.customerGroupCode + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", filters=" + this.filters + ")";
   }

   public int hashCode() {
      // A null group code or null filters hash as 0.
      int groupCodeHash = this.customerGroupCode == null ? 0 : this.customerGroupCode.hashCode();
      int latitudeHash = Double.hashCode(this.latitude);
      int longitudeHash = Double.hashCode(this.longitude);
      int filtersHash = this.filters == null ? 0 : this.filters.hashCode();
      // Combines the four hashes with multiplier 31. For example, with both nullable fields null
      // the result reduces to (latitudeHash * 31 + longitudeHash) * 31.
      return ((groupCodeHash * 31 + latitudeHash) * 31 + longitudeHash) * 31 + filtersHash;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AvailableVehicleRequest)) {
         return false;
      } else {
         AvailableVehicleRequest request = (AvailableVehicleRequest)other;
         if (!Intrinsics.areEqual(this.customerGroupCode, request.customerGroupCode)) {
            return false;
         } else if (Double.compare(this.latitude, request.latitude) != 0) {
            return false;
         } else if (Double.compare(this.longitude, request.longitude) != 0) {
            return false;
         } else {
            return Intrinsics.areEqual(this.filters, request.filters);
         }
      }
   }
}
