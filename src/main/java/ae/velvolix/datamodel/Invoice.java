/*
 * Carries an invoice's total, paid and total-paid amounts plus a currency; Gson reads them from
 * JSON, and Android moves them between components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the four fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invoice implements Parcelable {
    @Expose
    @SerializedName("total_amount")
    private float totalAmount;

    @SerializedName("paid_amount")
    private float paidAmount;

    @SerializedName("total_paid_amount")
    private float totalPaidAmount;

    private String currency;

    public Invoice(Parcel in) {
        this.totalAmount = in.readFloat();
        this.paidAmount = in.readFloat();
        this.totalPaidAmount = in.readFloat();
        this.currency = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.totalAmount);
        dest.writeFloat(this.paidAmount);
        dest.writeFloat(this.totalPaidAmount);
        dest.writeString(this.currency);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
