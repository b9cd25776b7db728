package unnamed;

import com.google.gson.annotations.SerializedName;

import ae.velvolix.datamodel.TutorialData;

import java.util.List;

/** Answer of the language data request: the tutorial pages in the requested language. */
public class LanguageResponse extends BaseModel {
    @SerializedName("data")
    private List<TutorialData> data;

    public List<TutorialData> getData() {
        return data;
    }
}
