package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

/** The values of a campaign's variables, taken from the user's attributes. */
public class VariableFetcher implements Runnable {
    public final List<String> names;
    public final Callback callback;

    public interface Callback {
        void onVariables(Map<String, String> values);
    }

    public VariableFetcher(List<String> names, Callback callback) {
        this.names = names;
        this.callback = callback;
    }

    /** Runs the fetcher on the task pool. */
    public static void execute(VariableFetcher fetcher) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(fetcher);
    }

    @Override
    public void run() {
        JSONObject attributes = PlotlineSdk.getInstance().getKeyValueStore().getAttributes();
        Map<String, String> values = new HashMap<>();
        for (String name : names) {
            if (attributes.has(name)) values.put(name, attributes.optString(name));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onVariables(values));
    }
}
