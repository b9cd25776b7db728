/*
 * Snapshot of one reservation: customer and item ids, coordinates, fuel level, usage status, local
 * and UTC start and end strings, booking and reservation type, state, display names and icons,
 * country, currency, and whether it can be cancelled. It is passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel share one layout: a long, two doubles, a
 * flagged fuel level, seven ints, twenty-two strings, then a cancellable byte.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentReservations implements Parcelable {

    private long customerId;
    private double latitude;
    private double longitude;
    private Integer fuelLevel;
    private int cityId;
    private int locationId;
    private int superGroupId;
    private int categoryId;
    private int itemId;
    /**
     * Objects built with the no-argument constructor start at -1 here, while every other int stays
     * 0.
     */
    private int usageStatus = -1;
    private int groupId;
    private String groupName;
    private String remark;
    private String fromUtc;
    private String untilUtc;
    private String licencePlate;
    private String bookingType;
    private String reservationType;
    private String state;
    private String from;
    private String superGroupName;
    private String until;
    private String productType;
    private String id;
    private String categoryName;
    private String driverId;
    private String usageState;
    private String categoryImageURL;
    private String itemName;
    private String groupIcon;
    private String countryCode;
    private String countryName;
    private String currency;
    private boolean isCancellable;

    /**
     * Must read fields in exactly the order and type writeToParcel wrote them. If one field is out
     * of step, every later field is read from the wrong bytes.
     */
    public CurrentReservations(Parcel in) {
        customerId = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();

        // A zero byte means the fuel level was null and no int follows; otherwise the next int is
        // the fuel level.
        if (in.readByte() == 0) {
            fuelLevel = null;
        } else {
            fuelLevel = in.readInt();
        }

        cityId = in.readInt();
        locationId = in.readInt();
        superGroupId = in.readInt();
        categoryId = in.readInt();
        itemId = in.readInt();
        // The parcelled value replaces the -1 default, so a restored object keeps whatever status
        // was written.
        usageStatus = in.readInt();
        groupId = in.readInt();
        groupName = in.readString();
        remark = in.readString();
        fromUtc = in.readString();
        untilUtc = in.readString();
        licencePlate = in.readString();
        bookingType = in.readString();
        reservationType = in.readString();
        state = in.readString();
        from = in.readString();
        superGroupName = in.readString();
        until = in.readString();
        productType = in.readString();
        id = in.readString();
        categoryName = in.readString();
        driverId = in.readString();
        usageState = in.readString();
        categoryImageURL = in.readString();
        itemName = in.readString();
        groupIcon = in.readString();
        countryCode = in.readString();
        countryName = in.readString();
        currency = in.readString();
        // Any non-zero byte reads as true. The writer only ever emits 1 for true and 0 for false.
        isCancellable = in.readByte()!=0;
    }

    /**
     * All fields keep Java defaults except usageStatus, which starts at -1.
     */
    public CurrentReservations() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the layout the parcel constructor reads, starting with
        // customerId as a long.
        dest.writeLong(customerId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // For example, a fuel level of 75 writes byte 1 then int 75, while null writes only byte
        // 0, which keeps the following ints aligned.
        if (fuelLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fuelLevel);
        }
        dest.writeInt(cityId);
        dest.writeInt(locationId);
        dest.writeInt(superGroupId);
        dest.writeInt(categoryId);
        dest.writeInt(itemId);
        dest.writeInt(usageStatus);
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeString(remark);
        dest.writeString(fromUtc);
        dest.writeString(untilUtc);
        dest.writeString(licencePlate);
        dest.writeString(bookingType);
        dest.writeString(reservationType);
        dest.writeString(state);
        dest.writeString(from);
        dest.writeString(superGroupName);
        dest.writeString(until);
        dest.writeString(productType);
        dest.writeString(id);
        dest.writeString(categoryName);
        dest.writeString(driverId);
        dest.writeString(usageState);
        dest.writeString(categoryImageURL);
        dest.writeString(itemName);
        dest.writeString(groupIcon);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(currency);
        // The boolean goes last as a single byte, the final value the parcel constructor reads.
        dest.writeByte((byte) (isCancellable ? 1 : 0));

    }

    public static final Creator<CurrentReservations> CREATOR = new Creator<CurrentReservations>() {
        @Override
        public CurrentReservations createFromParcel(Parcel in) {
            return new CurrentReservations(in);
        }

        @Override
        public CurrentReservations[] newArray(int size) {
            return new CurrentReservations[size];
        }
    };
}
