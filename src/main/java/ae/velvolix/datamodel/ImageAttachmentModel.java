/*
 * Holds seven nullable strings named after document images and moves them across Android Parcels;
 * each getter and setter reads or writes one field directly. The fields carry Gson @Expose, which
 * limits serialization only when Gson is built to exclude fields without it. equals and hashCode
 * are not overridden, so instances compare by identity.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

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
    @Expose
    private String driver_license_back;
    @Expose
    private String driver_license_front;
    @Expose
    private String eid_back;
    @Expose
    private String eid_front;
    @Expose
    private String eid_selfie;
    @Expose
    private String passport;
    @Expose
    private String passport_back;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all seven fields null until setters fill them.
     */
    public ImageAttachmentModel() {
    }

    /**
     * Writes eid_back before eid_front; the Parcel constructor reads in this same order, and the
     * two must stay in step or values land in the wrong fields.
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

    /**
     * Reads the seven strings back in the order writeToParcel wrote them; a null written with
     * writeString comes back as null.
     */
    public ImageAttachmentModel(Parcel in) {
        this.eid_selfie = in.readString();
        this.eid_back = in.readString();
        this.eid_front = in.readString();
        this.driver_license_front = in.readString();
        this.driver_license_back = in.readString();
        this.passport = in.readString();
        this.passport_back = in.readString();
    }

    /*
     * The document photos by the type codes of the documents step (DocUploadFragment): 1 selfie,
     * 2/3 ID front/back, 4/5 licence front/back, 6/7 passport front/back.
     */

    public String getEidSelfie() {
        return eid_selfie;
    }

    public void setEidSelfie(String eid_selfie) {
        this.eid_selfie = eid_selfie;
    }

    public String getEidFront() {
        return eid_front;
    }

    public void setEidFront(String eid_front) {
        this.eid_front = eid_front;
    }

    public String getEidBack() {
        return eid_back;
    }

    public void setEidBack(String eid_back) {
        this.eid_back = eid_back;
    }

    public String getDriverLicenseFront() {
        return driver_license_front;
    }

    public void setDriverLicenseFront(String driver_license_front) {
        this.driver_license_front = driver_license_front;
    }

    public String getDriverLicenseBack() {
        return driver_license_back;
    }

    public void setDriverLicenseBack(String driver_license_back) {
        this.driver_license_back = driver_license_back;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPassportBack() {
        return passport_back;
    }

    public void setPassportBack(String passport_back) {
        this.passport_back = passport_back;
    }
}
