/*
 * Holds a single redirect href mapped from JSON and passes it between Android components as a
 * Parcelable through CREATOR.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Redirect implements Parcelable {
    public static final Creator<Redirect> CREATOR = new Creator<Redirect>() {
        @Override
        public Redirect createFromParcel(Parcel in) {
            return new Redirect(in);
        }

        @Override
        public Redirect[] newArray(int size) {
            return new Redirect[size];
        }
    };
    @Expose
    @SerializedName("href")
    private String href;

    public Redirect() {
    }

    public Redirect(Parcel in) {
        // readValue pairs with writeValue, which records the value's type, so a null href comes
        // back as null.
        this.href = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(href);
    }
}
