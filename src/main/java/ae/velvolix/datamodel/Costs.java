package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form of one cost line that may hold a nested CostData. The write order and the read order
 * must stay identical.
 */
public class Costs implements Parcelable {
    private String name;
    private float value;
    private int ordinal;
    private String currency;
    private float deliveryCost;

    @Override
    public int describeContents() {
        return 0;
    }

    private CostData costData;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeFloat(this.value);
        dest.writeInt(this.ordinal);
        dest.writeString(this.currency);
        dest.writeFloat(this.deliveryCost);
        // writeValue writes a type tag first, so a null costData comes back as null.
        dest.writeValue(this.costData);
    }

    public Costs() {
    }

    public Costs(Parcel in) {
        this.name = in.readString();
        this.value = in.readFloat();
        this.ordinal = in.readInt();
        this.currency = in.readString();
        this.deliveryCost = in.readFloat();
        // The class loader lets readValue find CostData when the Parcel is read back.
        this.costData = (CostData) in.readValue(CostData.class.getClassLoader());
    }

    public static final Parcelable.Creator<Costs> CREATOR = new Parcelable.Creator<Costs>() {
        @Override
        public Costs createFromParcel(Parcel source) {
            return new Costs(source);
        }

        @Override
        public Costs[] newArray(int size) {
            return new Costs[size];
        }
    };
}
