package unnamed;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

/**
 * The SDK's calls to its server (SdkApi at PlotlineSdk's base address). Each call runs on the
 * task pool; its answer reaches the listener on the main thread, and a failed call reaches none.
 */
public class CampaignApi {
    public static SdkApi api;
    public static String apiBaseUrl;

    public interface Request {
        Call<ResponseBody> call(SdkApi api, Map<String, String> headers, String body);
    }

    public static synchronized SdkApi getApi() {
        String baseUrl = PlotlineSdk.getInstance().getBaseUrl();
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(SdkApi.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    public static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-key", PlotlineSdk.getInstance().apiKey);
        headers.put("x-user-id", PlotlineSdk.getInstance().getKeyValueStore().getUserId());
        return headers;
    }

    /** Makes the call on this thread: the server's JSON answer, or null. */
    public static JSONObject post(Request request, JSONObject body) {
        try {
            body.put("userId", PlotlineSdk.getInstance().getKeyValueStore().getUserId());
            Response<ResponseBody> response = request.call(getApi(), headers(), body.toString()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                PlotlineLogger.log("Server answered " + response.code());
                return null;
            }
            String text = response.body().string();
            return new JSONObject(text.isEmpty() ? "{}" : text);
        } catch (Exception e) {
            PlotlineLogger.log("Server call failed: " + e);
            return null;
        }
    }

    public static class Task extends AsyncTask<Void, Void, JSONObject> {
        public final Request request;
        public final JSONObject body;
        public final JsonResultListener listener;

        public Task(Request request, JSONObject body, JsonResultListener listener) {
            this.request = request;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public JSONObject doInBackground(Void... voids) {
            return post(request, body);
        }

        @Override
        public void onPostExecute(JSONObject result) {
            if (result != null && listener != null) listener.onResult(result);
        }
    }

    public static void send(Request request, JSONObject body, JsonResultListener listener) {
        AsyncTaskRunner.execute(new Task(request, body, listener));
    }

    /** Fetches the init data; the answer patches or replaces the data cached from the last start. */
    public static void fetchInitData() {
        AsyncTaskRunner.execute(new AsyncTask<Void, Void, Void>() {
            public String cached = "{}";
            public JSONObject response;

            @Override
            public Void doInBackground(Void... voids) {
                CachedInitData entry = InitDataTask.loadCachedEntry();
                if (entry != null && entry.data != null) cached = entry.data;
                response = post(SdkApi::initSdk, new JSONObject());
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                if (response != null) {
                    AsyncTaskRunner.execute(new InitDataTask(cached, response, MessageHelper::applyInitData));
                    return;
                }
                // Without an answer the SDK runs on the data of the last start.
                try {
                    MessageHelper.applyInitData(new JSONObject(cached));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Tells the server of an event it does not know yet, with its property names. */
    public static void registerEvent(String eventName, List<String> propertyNames, JSONObject properties, JsonResultListener listener) {
        PlotlineSdk.getInstance().getAllowedEvents().add(eventName);
        try {
            JSONObject body = new JSONObject().put("eventName", eventName).put("properties", new JSONArray(propertyNames));
            send(SdkApi::registerEvent, body, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEvents(JSONArray events, JsonResultListener listener) {
        try {
            send(SdkApi::trackEvent, new JSONObject().put("events", events), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks which of the triggered campaigns shows, and what it shows. */
    public static void requestCampaigns(List<BaseEvent> campaigns, String eventName, JSONObject properties, JsonResultListener listener) {
        try {
            JSONArray candidates = new JSONArray();
            for (BaseEvent campaign : campaigns) {
                candidates.put(new JSONObject().put("id", campaign.id).put("type", campaign.type));
            }
            JSONObject body = new JSONObject().put("campaigns", candidates)
                    .put("eventName", eventName).put("properties", properties)
                    .put("screen", PlotlineSdk.getInstance().getActiveEventId());
            send(SdkApi::triggerCampaign, body, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** What the user did with a flow (shown, click, impression...). */
    public static void saveFlowAction(JSONObject action) {
        send(SdkApi::saveFlowAction, action, null);
    }
}
