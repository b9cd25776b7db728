package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form of a cost breakdown. Fields are written and read by position, so writeToParcel and
 * the Parcel constructor must keep the same order and types.
 */
public class CostData implements Parcelable {
    private float kmCost;
    private float total;
    private float timeCost;
    private float fees;
    private boolean exclTax;
    private float kmInklusive;
    private float legacyTotal;
    private String legacyCurrency;
    private String currency;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.kmCost);
        dest.writeFloat(this.total);
        dest.writeFloat(this.timeCost);
        dest.writeFloat(this.fees);
        // A boolean is sent as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.exclTax ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.kmInklusive);
        dest.writeFloat(this.legacyTotal);
        // Currency strings may be null. writeString records this, and readString gives back null.
        dest.writeString(this.legacyCurrency);
        dest.writeString(this.currency);
    }

    public CostData() {
    }

    public CostData(Parcel in) {
        this.kmCost = in.readFloat();
        this.total = in.readFloat();
        this.timeCost = in.readFloat();
        this.fees = in.readFloat();
        this.exclTax = in.readByte() != 0;
        this.kmInklusive = in.readFloat();
        this.legacyTotal = in.readFloat();
        this.legacyCurrency = in.readString();
        this.currency = in.readString();
    }

    public static final Parcelable.Creator<CostData> CREATOR = new Parcelable.Creator<CostData>() {
        @Override
        public CostData createFromParcel(Parcel source) {
            return new CostData(source);
        }

        @Override
        public CostData[] newArray(int size) {
            return new CostData[size];
        }
    };
}
