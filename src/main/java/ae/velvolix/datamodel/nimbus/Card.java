package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Card implements Parcelable {

    @Expose
    private String last4digits;

    @Expose
    private String expiryMonth;

    @Expose
    private String expiryYear;

    @Expose
    private String walletType;

    @Expose
    private boolean threeDsRequired;

    @Expose
    @SerializedName("is_mada")
    private boolean isMada;


    public String getLast4digits() {
        return last4digits;
    }

    public String getWalletType() {
        return walletType;
    }

    public boolean isThreeDsRequired() {
        return threeDsRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * writeValue tags each value with its type, and the Parcel constructor reads them back with
     * readValue in this exact order. Reordering either side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.last4digits);
        dest.writeValue(this.expiryMonth);
        dest.writeValue(this.expiryYear);
        dest.writeValue(this.walletType);
        dest.writeValue(this.threeDsRequired);
        dest.writeValue(this.isMada);
    }


    public Card() {
    }

    public Card(Parcel parcel) {
        this.last4digits = (String) parcel.readValue(String.class.getClassLoader());
        this.expiryMonth = (String) parcel.readValue(String.class.getClassLoader());
        this.expiryYear = (String) parcel.readValue(String.class.getClassLoader());
        this.walletType = (String) parcel.readValue(String.class.getClassLoader());
        // Both flags come back as boxed Boolean and are unboxed into the primitive fields.
        this.threeDsRequired = (Boolean) parcel.readValue(boolean.class.getClassLoader());
        this.isMada = (Boolean) parcel.readValue(boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {

        @Override
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

}
