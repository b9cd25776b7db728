package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageAttachmentModel implements Parcelable {
    public static final Creator<ImageAttachmentModel> CREATOR = new Creator<ImageAttachmentModel>() {
        @Override
        public ImageAttachmentModel createFromParcel(Parcel source) {
            return new ImageAttachmentModel(source);
        }

        @Override
        public ImageAttachmentModel[] newArray(int size) {
            return new ImageAttachmentModel[size];
        }
    };
    private String driver_license_back;
    private String driver_license_front;
    private String eid_back;
    private String eid_front;
    private String eid_selfie;
    private String passport;
    private String passport_back;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * With this constructor every field stays null. writeString accepts null, and readString
     * returns it as null on the other side.
     */
    public ImageAttachmentModel() {
    }

    /**
     * The write order differs from the declaration order: eid_selfie, eid_back, eid_front,
     * driver_license_front, driver_license_back, passport, passport_back. The Parcel constructor
     * reads this same sequence, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eid_selfie);
        dest.writeString(this.eid_back);
        dest.writeString(this.eid_front);
        dest.writeString(this.driver_license_front);
        dest.writeString(this.driver_license_back);
        dest.writeString(this.passport);
        dest.writeString(this.passport_back);
    }

    public ImageAttachmentModel(Parcel in) {
        this.eid_selfie = in.readString();
        this.eid_back = in.readString();
        this.eid_front = in.readString();
        this.driver_license_front = in.readString();
        this.driver_license_back = in.readString();
        this.passport = in.readString();
        this.passport_back = in.readString();
    }
}
