package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

/** Finds the widget config of an element: of those the init data gave it, the one of highest priority. */
public class WidgetConfigTask extends AsyncTask<Void, Void, ListConfig> {
    public final Context context;
    public final String elementId;
    public final Callback callback;

    public interface Callback {
        void onConfig(ListConfig config);
    }

    public WidgetConfigTask(Context context, String elementId, Callback callback) {
        this.context = context;
        this.elementId = elementId;
        this.callback = callback;
    }

    @Override
    public ListConfig doInBackground(Void... voids) {
        ListConfig best = null;
        for (WidgetEntity widget : PlotlineSdk.getInstance().getWidgetData()) {
            try {
                JSONArray configs = new JSONArray(widget.json);
                for (JSONObject json : PlotlineUtils.toJsonObjectList(configs)) {
                    ListConfig config = new ListConfig(json);
                    if (elementId.equals(config.elementId) && (best == null || config.priority > best.priority)) best = config;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return best;
    }

    @Override
    public void onPostExecute(ListConfig config) {
        callback.onConfig(config);
    }
}
