/*
 * Moves a fee record of two strings and two floats across Android Parcels through CREATOR, the
 * Parcel constructor and writeToParcel; the class has no getters.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Fees implements Parcelable {
    public static final Creator<Fees> CREATOR = new Creator<Fees>() {
        @Override
        public Fees createFromParcel(Parcel in) {
            return new Fees(in);
        }

        @Override
        public Fees[] newArray(int size) {
            return new Fees[size];
        }
    };
    private float cost;
    private String description;
    private String feeType;
    private float legacyCost;

    /**
     * Reads in the order writeToParcel writes: feeType, cost, description, legacyCost. Strings and
     * floats alternate, so reordering one side alone misreads every later value.
     */
    public Fees(Parcel in) {
        this.feeType = in.readString();
        this.cost = in.readFloat();
        this.description = in.readString();
        this.legacyCost = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feeType);
        dest.writeFloat(this.cost);
        dest.writeString(this.description);
        dest.writeFloat(this.legacyCost);
    }
}
