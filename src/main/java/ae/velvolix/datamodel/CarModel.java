/*
 * Describes one vehicle as a flat set of fields: ids for city, category, location, group, super
 * group and item; coordinates; names; licence plate; type; fuel level; and display fields. It is
 * passed between Android components as a Parcelable and can be copied with clone. The parcel
 * constructor and writeToParcel list the fields in one shared order that differs from the
 * declaration order. A new field must therefore go at the same position in both.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CarModel implements Parcelable,Cloneable{

    private int cityId;
    private int categoryId;
    private int locationId;
    private int superGroupId;
    private int itemId;
    private int id;
    private int groupId;
    private double longitude;
    private double latitude;
    private String groupName;
    private String licencePlate;
    private String type;
    private String superGroupName;
    private String categoryName;
    private String groupIcon;
    private String description;
    private String name;
    private String categoryImageURL;
    private String productType;
    private String timezone;
    private String itemName;
    private String countryCode;
    /**
     * This is the only nullable number, so it is the only field written with a presence byte.
     */
    private Integer fuelLevel;

    public CarModel() {
    }

    /**
     * Reads each field in exactly the order and type writeToParcel wrote it. One mismatch shifts
     * every later read, giving wrong values or a parcel exception instead of a clear error.
     */
    public CarModel(Parcel in) {
        itemName = in.readString();
        groupName = in.readString();
        cityId = in.readInt();
        categoryId = in.readInt();
        licencePlate = in.readString();
        locationId = in.readInt();
        superGroupId = in.readInt();
        type = in.readString();
        itemId = in.readInt();
        superGroupName = in.readString();
        id = in.readInt();
        groupId = in.readInt();
        categoryName = in.readString();
        groupIcon = in.readString();
        description = in.readString();
        name = in.readString();
        // A zero byte means no fuel level was written and no int follows; any other byte means an
        // int comes next.
        if (in.readByte() == 0) {
            fuelLevel = null;
        } else {
            fuelLevel = in.readInt();
        }
        longitude = in.readDouble();
        latitude = in.readDouble();
        categoryImageURL = in.readString();
        productType = in.readString();
        timezone = in.readString();
        countryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemName);
        dest.writeString(groupName);
        dest.writeInt(cityId);
        dest.writeInt(categoryId);
        dest.writeString(licencePlate);
        dest.writeInt(locationId);
        dest.writeInt(superGroupId);
        dest.writeString(type);
        dest.writeInt(itemId);
        dest.writeString(superGroupName);
        dest.writeInt(id);
        dest.writeInt(groupId);
        dest.writeString(categoryName);
        dest.writeString(groupIcon);
        dest.writeString(description);
        dest.writeString(name);
        // For example, a fuel level of 40 writes byte 1 then int 40, while null writes only byte
        // 0. This is why the reader checks the byte first.
        if (fuelLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fuelLevel);
        }
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(categoryImageURL);
        dest.writeString(productType);
        dest.writeString(timezone);
        dest.writeString(countryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
        @Override
        public CarModel createFromParcel(Parcel in) {
            return new CarModel(in);
        }

        @Override
        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };


    /**
     * Object.clone copies every field one by one. All fields are primitives, Integer or String,
     * which are immutable, so the copy shares no mutable state. Since the class implements
     * Cloneable, the superclass call does not throw.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
