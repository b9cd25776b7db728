/*
 * Carries state for a 3DS step (login, country code, action type, a flag, the 3ds_url, an
 * operation name, a payload and a Payment) between Android components as a Parcelable. Only
 * countryCode and url carry @Expose, so a Gson instance set to exclude unexposed fields would
 * serialize just those two. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreeDSModel implements Parcelable {
    private String login;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    private int actionType;
    private boolean hasSnapperVin;
    @Expose
    @SerializedName("3ds_url")
    private String url;
    private String operation;
    private Object payload;
    private Payment payment;

    public ThreeDSModel() {
    }

    public int getActionType() {
        return actionType;
    }

    public Object getPayload() {
        return payload;
    }

    public Payment getPayment() {
        return payment;
    }

    public String getUrl() {
        return url;
    }

    public boolean getHasSnapperVin() {
        return hasSnapperVin;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.login);
        dest.writeValue(this.countryCode);
        dest.writeInt(this.actionType);
        // The flag is boxed and written with writeValue, so the reader must use readValue rather
        // than readBoolean to stay in step.
        dest.writeValue(this.hasSnapperVin);
        dest.writeValue(this.url);
        dest.writeValue(this.operation);
        // writeValue accepts only types that Parcel supports, such as String, Parcelable or
        // Serializable, so payload and payment must be such values or this call throws.
        dest.writeValue(this.payload);
        dest.writeValue(this.payment);
    }

    public ThreeDSModel(Parcel in) {
        this.login = (String) in.readValue(String.class.getClassLoader());
        this.countryCode = (String) in.readValue(String.class.getClassLoader());
        this.actionType = in.readInt();
        // Boolean.TRUE.equals turns a stored null into false instead of failing on unboxing.
        this.hasSnapperVin = Boolean.TRUE.equals(in.readValue(Boolean.class.getClassLoader()));
        this.url = (String) in.readValue(String.class.getClassLoader());
        this.operation = (String) in.readValue(String.class.getClassLoader());
        this.payload = in.readValue(Object.class.getClassLoader());
        this.payment = (Payment) in.readValue(Payment.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray returns a typed
     * array of nulls for the framework to fill.
     */
    public static final Creator<ThreeDSModel> CREATOR = new Creator<ThreeDSModel>() {
        @Override
        public ThreeDSModel createFromParcel(Parcel source) {
            return new ThreeDSModel(source);
        }

        @Override
        public ThreeDSModel[] newArray(int size) {
            return new ThreeDSModel[size];
        }
    };
}
