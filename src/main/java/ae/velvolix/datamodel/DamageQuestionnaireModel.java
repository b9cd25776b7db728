package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One questionnaire question. Gson fills it from JSON by the SerializedName keys, and it is passed
 * between components as a Parcel.
 */
public class DamageQuestionnaireModel implements Parcelable {

    @Expose
    @SerializedName("allowedAnswerOption")
    private String allowedAnswerOption;
    @Expose
    @SerializedName("questionNo")
    private String questionNo;
    @Expose
    @SerializedName("questionText")
    private String questionText;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.allowedAnswerOption);
        dest.writeString(this.questionNo);
        dest.writeString(this.questionText);
    }

    /**
     * This is the only constructor. It reads the three strings in the order writeToParcel wrote
     * them, so reordering either side swaps the values.
     */
    public DamageQuestionnaireModel(Parcel in) {
        this.allowedAnswerOption = in.readString();
        this.questionNo = in.readString();
        this.questionText = in.readString();
    }

    public static final Parcelable.Creator<DamageQuestionnaireModel> CREATOR = new Parcelable.Creator<DamageQuestionnaireModel>() {
        @Override
        public DamageQuestionnaireModel createFromParcel(Parcel source) {
            return new DamageQuestionnaireModel(source);
        }

        @Override
        public DamageQuestionnaireModel[] newArray(int size) {
            return new DamageQuestionnaireModel[size];
        }
    };
}
