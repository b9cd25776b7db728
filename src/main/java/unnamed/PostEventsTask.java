package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

/** Keeps the user's attributes and sends them to the server. */
public class PostEventsTask extends AsyncTask<Void, Void, Void> {
    public final JSONObject attributes;

    public PostEventsTask(JSONObject attributes) {
        this.attributes = attributes;
    }

    @Override
    public Void doInBackground(Void... voids) {
        PlotlineSdk.getInstance().getKeyValueStore().putAttributes(attributes);
        try {
            CampaignApi.post(SdkApi::registerAttribute, new JSONObject().put("attributes", attributes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
