/*
 * Background task that groups a JSON array of widget configs by widget id, keeps only entries that
 * should show, and records their priorities. It hands the grouped data to the Plotline singleton
 * on the main thread and rewrites the widget rows in the database. Afterwards, registered refresh
 * callbacks run if shouldRefresh is set.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import so.plotline.insights.PlotlineWidget;

public class WidgetInsertTask extends AsyncTask<Void, Void, Void> {

	public interface WidgetTaskListener {
	}

	public boolean shouldRefresh;
	public final JSONArray widgets;

	public WidgetInsertTask(JSONArray widgets, boolean shouldRefresh) {
		this.widgets = widgets;
		this.shouldRefresh = shouldRefresh;
	}

	@Override
	public Void doInBackground(final Void... params) {
		final List<WidgetEntity> l = new ArrayList<>();
		Map<String, JSONArray> cidToArray = new HashMap<>();

		// clear the stored widget priorities before they are filled again
		try {
			so.plotline.insights.Plotline.getInstance().getWidgetPriorities().clear();
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i=0; i<widgets.length(); i++) {
			try {
				ListConfig config = new ListConfig(widgets.getJSONObject(i));
				// An entry is kept if its campaign is active, its settings force it to show, or it
				// is not hidden.
				if (( (config.campaign != null && config.campaign.active) || config.settings.forceShow || !config.hidden)) {
					if (!cidToArray.containsKey(config.widgetId)) {
						cidToArray.put(config.widgetId, new JSONArray());
					}

					// store widget priority
					if (config.priority > 0 && !so.plotline.insights.Plotline.getInstance().getWidgetPriorities().containsKey(config.widgetId)) {
						// Reached only for a positive priority whose id is not stored yet, so the
						// first such entry with a valid type wins: priorities 3 then 5 for one id
						// store 3.
						if (WidgetValidator.isValid(config.type)) {
							so.plotline.insights.Plotline.getInstance().getWidgetPriorities().put(config.widgetId, config.priority);
						}
					}
					cidToArray.get(config.widgetId).put(widgets.getJSONObject(i));
				}
			} catch (Exception e) {
				// A bad entry is logged and skipped, and the loop goes on.
				e.printStackTrace();
			}
		}

		try {
			for (String cid : cidToArray.keySet()) {
				WidgetEntity wid = new WidgetEntity();
				wid.widgetId = cid;
				wid.json = cidToArray.get(cid).toString();
				wid.timestamp = System.currentTimeMillis();
				l.add(wid);
			}

			// The in-memory update is posted to the main looper before the database write, so it
			// does not wait for that write.
			Handler mainHandler = new Handler(Looper.getMainLooper());
			Runnable myRunnable = () -> {
				try {
					so.plotline.insights.Plotline.getInstance().setWidgetData(l);
					so.plotline.insights.Plotline.getInstance().refreshWidgets();
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
			mainHandler.post(myRunnable);

			WidgetDataDao widgetDao = so.plotline.insights.Plotline.getInstance().getUserDatabase().getWidgetDataDao();
			WidgetEntity[] view_array = l.toArray(new WidgetEntity[l.size()]);
			// The dao is cleared before insertAll, so with an empty batch nothing is inserted
			// after the clear.
			widgetDao.clear();
			PlotlineLogger.log("Inserting widgets into DB: " + l.size());
			widgetDao.insertAll(view_array);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onPostExecute(Void v) {
		super.onPostExecute(v);
		// Runs on the main thread; callbacks fire, then the list is emptied via clearWidgets.
		if (shouldRefresh) {
			for (PlotlineWidget.RefreshCallback w : so.plotline.insights.Plotline.getInstance().getWidgets()) {
				w.onRefresh();
			}
			so.plotline.insights.Plotline.getInstance().clearWidgets();
		}
	}
}
