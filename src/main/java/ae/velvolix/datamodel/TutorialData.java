package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tutorial entry passed as a Parcel. The four strings are read by position, so both methods must
 * list them in the same order. The id is carried along although no getter returns it.
 */
public class TutorialData implements Parcelable {

    private String id;
    private String description;
    private String name;
    private String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    public TutorialData() {
    }

    public TutorialData(Parcel in) {
        this.id = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<TutorialData> CREATOR = new Parcelable.Creator<TutorialData>() {
        @Override
        public TutorialData createFromParcel(Parcel source) {
            return new TutorialData(source);
        }

        @Override
        public TutorialData[] newArray(int size) {
            return new TutorialData[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
