/*
 * Carries one float amount through an Android Parcel. writeToParcel writes it with writeFloat, the
 * Parcel constructor reads it back with readFloat, and CREATOR lets the framework rebuild single
 * instances and arrays.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

public class AmountObject implements Parcelable {

    /**
     * No getter is declared, so the value leaves the object only through writeToParcel.
     */
    private float amount;

    public AmountObject(float amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.amount);
    }

    public AmountObject(Parcel in) {
        this.amount = in.readFloat();
    }

    public static final Parcelable.Creator<AmountObject> CREATOR = new Parcelable.Creator<ae.velvolix.datamodel.nimbus.AmountObject>() {
        @Override
        public ae.velvolix.datamodel.nimbus.AmountObject createFromParcel(Parcel source) {
            return new ae.velvolix.datamodel.nimbus.AmountObject(source);
        }

        @Override
        public ae.velvolix.datamodel.nimbus.AmountObject[] newArray(int size) {
            return new ae.velvolix.datamodel.nimbus.AmountObject[size];
        }
    };
}
