/*
 * Holds a money amount and its currency. Gson fills the amount from the JSON key
 * "outstanding_balance" or "amount". The object is passed between Android components as a
 * Parcelable. Because the amount is nullable, its parcel form is a presence byte, then an optional
 * float, then the currency string, and the parcel constructor reads them back in that same order.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Balance implements Parcelable {

    public static final Creator<Balance> CREATOR = new Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };

    public String getCurrency() {
        return currency;
    }

    /** The same value, under the name the wallet callers use. */
    public Float getAmount() { return outStandingBalance; }

    public Float getOutStandingBalance() {
        return outStandingBalance;
    }

    @Expose
    @SerializedName(value = "outstanding_balance", alternate = {"amount"})
    private Float outStandingBalance;

    @Expose
    private String currency;


    public Balance(Float outStandingBalance, String currency) {
        this.outStandingBalance = outStandingBalance;
        this.currency = currency;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 marks a null amount and byte 1 marks a float to follow. For example, null writes
        // 0 then the currency, while 12.5f writes 1, 12.5f, then the currency.
        if (outStandingBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(outStandingBalance);
        }
        dest.writeString(currency);
    }

    public Balance(Parcel in) {
        // The flag must be read before the float, or the currency string would be read from the
        // wrong position.
        if (in.readByte() == 0) {
            outStandingBalance = null;
        } else {
            outStandingBalance = in.readFloat();
        }
        currency = in.readString();
    }
}
