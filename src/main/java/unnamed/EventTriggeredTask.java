package unnamed;

import android.os.AsyncTask;

import java.util.Set;

import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

/** Stores the logged event names on the device; the raw name keeps its properties. */
public class EventTriggeredTask extends AsyncTask<Void, Void, Void> {
    public final String eventName;
    public final Set<String> eventNames;
    public final JSONObject properties;

    public EventTriggeredTask(String eventName, Set<String> eventNames, JSONObject properties) {
        this.eventName = eventName;
        this.eventNames = eventNames;
        this.properties = properties;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            CreditItemSource events = PlotlineSdk.getInstance().getUserDatabase().getStoredEventDao();
            long now = System.currentTimeMillis();
            for (String name : eventNames) {
                CacheEntryInfo entry = new CacheEntryInfo();
                entry.title = name;
                entry.subtitle = name.equals(eventName) && properties != null ? properties.toString() : null;
                entry.timestamp = now;
                events.insertItems(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
