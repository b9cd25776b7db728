package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Where the customer left the vehicle: position, address texts and zone, for the end of a trip
 * (updateType "end_reservation") or a stop-over ("stop_over").
 */
public class ParkingUpdateRequest {
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("area")
    public String area;

    @SerializedName("city")
    public String city;

    @SerializedName("reservation_id")
    public String reservationId;

    @SerializedName("vehicle_id")
    public String vehicleId;

    @SerializedName("customer_id")
    public String customerId;

    @SerializedName("display_address")
    public String displayAddress;

    @SerializedName("full_address")
    public String fullAddress;

    @SerializedName("zone")
    public String zone;

    @SerializedName("update_type")
    public String updateType;
}
