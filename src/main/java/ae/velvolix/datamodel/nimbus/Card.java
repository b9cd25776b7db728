/*
 * Payment card details bound from JSON through Gson field annotations and passed between
 * components as a Parcelable. Getters expose four of the six fields, and isExpired derives expiry
 * from the month and year strings against the device clock. writeToParcel and the Parcel
 * constructor handle six values each and must stay in the same order.
 */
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

    /** A card of the mada network, the Saudi debit cards. */
    public boolean isMada() {
        return isMada;
    }

    /**
     * Whether the card's expiry month has passed. Two-digit years count from 2000; a card
     * without a readable expiry never counts as expired.
     */
    public boolean isExpired() {
        try {
            // A null month or year throws NullPointerException and non-numeric text throws
            // NumberFormatException; both are RuntimeExceptions and land in the catch. The month
            // is not range-checked.
            int month = Integer.parseInt(expiryMonth.trim());
            int year = Integer.parseInt(expiryYear.trim());
            // Example: month "03" and year "25" give 2025. Checked in April 2025, the years match
            // and 3 < 4, so the card is expired; in March 2025 it is not, because the month must
            // be strictly earlier.
            if (year < 100) year += 2000;
            java.util.Calendar now = java.util.Calendar.getInstance();
            int thisYear = now.get(java.util.Calendar.YEAR);
            // Calendar.MONTH counts from 0, so adding 1 makes it comparable with the card's 1 to
            // 12 month.
            int thisMonth = now.get(java.util.Calendar.MONTH) + 1;
            return year < thisYear || (year == thisYear && month < thisMonth);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.last4digits);
        dest.writeValue(this.expiryMonth);
        dest.writeValue(this.expiryYear);
        dest.writeValue(this.walletType);
        // The booleans are boxed and written as Boolean values; the constructor casts them back to
        // Boolean and unboxes them.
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
