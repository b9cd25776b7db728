package unnamed;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import so.plotline.insights.FlowController;
import so.plotline.insights.PlotlineSdk;

/** Finds the screen's elements for campaigns, and what the capture mode needs of the screen. */
public class PlotlineUi {
    public static final PlotlineUi components = new PlotlineUi();
    public final ElementService elementService = new ElementService();
    public final CampaignLoader campaignLoader = new CampaignLoader();

    public static PlotlineUi getComponents() {
        return components;
    }

    public ElementService getElementService() {
        return elementService;
    }

    public CampaignLoader getCampaignLoader() {
        return campaignLoader;
    }

    /** The topmost fragment on show, or null. */
    public static Fragment getCurrentFragment() {
        List<Fragment> fragments = PlotlineSdk.getInstance().getFragments() == null ? new ArrayList<>() : PlotlineUtils.getAllFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible() && fragment.getView() != null) return fragment;
        }
        return null;
    }

    public interface CampaignsCallback {
        void onCampaigns(List<Campaign> campaigns);
    }

    public static class ElementService {
        public View findView(Activity activity, String fragmentId, String elementId) {
            return FlowController.getElementInActivity(activity, fragmentId == null ? "" : fragmentId, elementId);
        }

        /** Looks for the element once it is laid out; the callback gets null when it is not there. */
        public void findElement(Activity activity, String fragmentId, String elementId, TransformCallback callback) {
            View view = findView(activity, fragmentId, elementId);
            if (view == null) {
                callback.accept(null);
            } else if (view.getWidth() == 0 && view.getHeight() == 0) {
                view.post(() -> callback.accept(new BoundsLookup(view)));
            } else {
                callback.accept(new BoundsLookup(view));
            }
        }

        /** The items whose element is on screen (within their margins). */
        public void findElements(Activity activity, List<Item> items, ItemsListener listener) {
            List<Item> found = new ArrayList<>();
            for (Item item : items) {
                View view = findView(activity, item.fragmentId, item.elementId);
                if (view == null || !view.isShown()) continue;
                RectF rect = UiUtils.getViewRectInWindow(view);
                if (UiUtils.isRectOnScreen(activity, rect, item.marginFilter)) found.add(item);
            }
            listener.onItemsReady(found);
        }

        /** The screen's elements that campaigns can name: each one's identifier and place. */
        public void fetchJson(Activity activity, JsonArrayCallback callback) {
            JSONArray elements = new JSONArray();
            collect(activity.findViewById(android.R.id.content), elements);
            callback.onJsonArrayLoaded(elements);
        }

        public void collect(View view, JSONArray elements) {
            if (view == null || !view.isShown()) return;
            String id = PlotlineUtils.getViewIdentifier(view);
            if (id != null) {
                RectF rect = UiUtils.getViewRectInWindow(view);
                try {
                    elements.put(new JSONObject().put("clientElementId", id).put("x", rect.left).put("y", rect.top)
                            .put("width", rect.width()).put("height", rect.height()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), elements);
            }
        }
    }

    public static class CampaignLoader {
        /** The steps of the flow that the SDK holds. */
        public void loadCampaigns(Activity activity, CampaignsCallback callback) {
            callback.onCampaigns(new ArrayList<>(PlotlineSdk.getInstance().getSessionManager().steps));
        }
    }
}
