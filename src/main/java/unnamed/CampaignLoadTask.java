package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import so.plotline.insights.FlowController;
import so.plotline.insights.PlotlineSdk;

/** Capture mode: sends the screen's elements and the campaigns on it to the server, then calls back. */
public class CampaignLoadTask extends AsyncTask<Void, Void, Void> {
    public final Activity activity;
    public final Runnable onDone;
    public final List<Campaign> campaigns;
    public final JSONArray elements;

    public CampaignLoadTask(Activity activity, Runnable onDone, List<Campaign> campaigns, JSONArray elements) {
        this.activity = activity;
        this.onDone = onDone;
        this.campaigns = campaigns;
        this.elements = elements;
    }

    @Override
    public Void doInBackground(Void... voids) {
        CaptureState.capture = elements;
        try {
            JSONArray ids = new JSONArray();
            for (Campaign campaign : campaigns) ids.put(campaign.id);
            JSONObject page = new JSONObject()
                    .put("screen", FlowController.stripScreenPrefix(PlotlineSdk.getInstance().getActiveEventId()))
                    .put("elements", elements).put("campaigns", ids);
            CampaignApi.post(SdkApi::registerPage, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        onDone.run();
    }
}
