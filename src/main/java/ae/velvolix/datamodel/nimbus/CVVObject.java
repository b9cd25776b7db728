/*
 * Wraps one cvv string for passing through an Android Parcel. The only constructor reads it from a
 * Parcel, and no accessor exposes it.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

public class CVVObject implements Parcelable {
    private String cvv;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString in the constructor gives that null back.
        dest.writeString(cvv);
    }

    public CVVObject(Parcel in) {
        cvv = in.readString();
    }

    public static final Creator<CVVObject> CREATOR = new Creator<CVVObject>() {
        @Override
        public CVVObject createFromParcel(Parcel source) {
            return new CVVObject(source);
        }

        @Override
        public CVVObject[] newArray(int size) {
            return new CVVObject[size];
        }
    };
}
