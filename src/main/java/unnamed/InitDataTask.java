package unnamed;

import android.os.AsyncTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import so.plotline.insights.JsonPatch.JsonPatch;
import so.plotline.insights.PlotlineSdk;

/**
 * Takes the init data from a server response in a background thread and caches it in a
 * database.
 */
public class InitDataTask extends AsyncTask<Void, Void, Void> {
    public final String initData;
    public final JsonResultListener callback;
    public final JSONObject response;
    public JSONObject patchedData = new JSONObject();

    public InitDataTask(String initData, JSONObject response, JsonResultListener callback) {
        this.initData = initData;
        this.response = response;
        this.callback = callback;
    }

    /**
     * Caches the response data into a database. If the response data contains a "patchString"
     * key, that patch is applied to the given initData to create the new initData.
     */
    @Override
    public Void doInBackground(Void... voids) {
        // Any failure below is only printed. patchedData keeps what it held, e.g. an empty object
        // when "data" is missing, and the callback still receives it.
        try {
            JSONObject responseData = response.getJSONObject("data");
            // a patch string updates the current initData, otherwise the response data replaces it
            if (responseData.has("patchString")) {
                // parse the current initData
                JsonParser parser = new JsonParser();
                JsonElement parseResult = parser.parse(initData);
                JsonElement patchedJson = JsonPatch.parse(responseData.getString("patchString"))
                        .apply(parseResult);
                // Throws if the patched result is not a JSON object; the catch below then leaves
                // patchedData unchanged.
                patchedData = new JSONObject(patchedJson.toString());
                PlotlineLogger.log("Patching Init Data with Patch String");
            } else {
                // use the response data as initData
                patchedData = responseData;
                PlotlineLogger.log("Using Init Data Completely");
            }

            PlotlineSdk plotlineSdk = PlotlineSdk.getInstance();
            // The table is cleared before the insert, so at most this one entry remains. If the
            // insert fails, nothing is cached.
            InitDataDao dao = plotlineSdk.getUserDatabase().getInitDataDao();
            // clear the current database
            dao.deleteAll();
            // persist the new init data
            CachedInitData cached = new CachedInitData();
            cached.data = patchedData.toString();
            // A missing initCacheTTL is stored as 0.
            cached.cacheTtl = patchedData.optLong("initCacheTTL", 0L);
            // Wall-clock milliseconds, so the entry's age depends on the device clock.
            cached.cachedAt = System.currentTimeMillis();
            dao.insert(cached);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // Runs on the main thread after doInBackground, even when that step failed.
        callback.onResult(patchedData);
        super.onPostExecute(aVoid);
    }

    /**
     * Returns null when the database lookup throws, so callers must handle a missing entry.
     */
    public static CachedInitData loadCachedEntry() {
        try {
            InitDataDao dao = PlotlineSdk.getInstance().getUserDatabase().getInitDataDao();
            return dao.getLatest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
