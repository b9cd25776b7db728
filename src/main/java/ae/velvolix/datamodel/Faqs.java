/*
 * Carries four strings (id, answer, image, question) across Android Parcels. It has no getters, so
 * the values move only through writeToParcel and the Parcel constructor.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Faqs implements Parcelable {
    /**
     * Android looks up CREATOR to rebuild a Faqs from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<Faqs> CREATOR = new Creator<Faqs>() {
        @Override
        public Faqs createFromParcel(Parcel source) {
            return new Faqs(source);
        }

        @Override
        public Faqs[] newArray(int size) {
            return new Faqs[size];
        }
    };
    private String answer;
    private String id;
    private String image;
    private String question;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order id, answer, image, question must match the read order in the Parcel
     * constructor exactly, because changing one side alone shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.answer);
        dest.writeString(this.image);
        dest.writeString(this.question);
    }

    public Faqs(Parcel in) {
        this.id = in.readString();
        this.answer = in.readString();
        this.image = in.readString();
        this.question = in.readString();
    }
}
