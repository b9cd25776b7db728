package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeesModel implements Parcelable {

    public static final Creator<FeesModel> CREATOR = new Creator<FeesModel>() {
        @Override
        public FeesModel createFromParcel(Parcel in) {
            return new FeesModel(in);
        }

        @Override
        public FeesModel[] newArray(int size) {
            return new FeesModel[size];
        }
    };
    @Expose
    @SerializedName(value = "is_selected")
    private boolean isSelected = false;
    @Expose
    @SerializedName(value = "fee_type")
    private String feeType;
    private Float amount;
    private String name;
    @Expose
    @SerializedName(value = "label")
    private String label;

    /** Gson's constructor. */
    public FeesModel() {
    }

    /** A fee line made by the app, e.g. the extension's own line (name "ext", label "EXT"). */
    public FeesModel(String name, Float amount, String label) {
        this.name = name;
        this.amount = amount;
        this.label = label;
    }

    /**
     * The parcel order is feeType, an amount presence byte and the value if present, name,
     * isSelected as a byte, then label. isSelected is last here although it is declared first, and
     * writeToParcel must keep this order.
     */
    public FeesModel(Parcel in) {
        feeType = in.readString();
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readFloat();
        }
        name = in.readString();
        isSelected = in.readByte() != 0;
        label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feeType);
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(amount);
        }
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(label);
    }

    public String getFeeType() {
        return feeType;
    }

    public Float getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
