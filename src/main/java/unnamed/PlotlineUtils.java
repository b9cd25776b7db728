/*
 * Static helpers for the Plotline in-app layer, mostly reading and writing state held by the
 * Plotline singleton. Timers share its getEventTimings() map keyed by element id: startTimers
 * stores (show time, null), recordTimerEnd fills in the click time, and endTimer turns the pair
 * into durations and removes it, so calls must come in that order. findPlotlineView and
 * getViewIdentifier convert between views and string ids through string tags, React Native
 * native-id tags, resource entry names and "CD_" content descriptions. Fragment helpers collect
 * visible fragments and their window rects for isOverlappedByFragment; the rest convert JSON and
 * style buttons.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlotlineUtils {
    /**
     * Resource id of the React Native native-id tag, set on the first getNativeTag call and shared
     * by every later call; null means it has not been looked up yet.
     */
    public static Integer nativeTagId = null;

    /**
     * Each event id gets a pair of (now, null); an id already in the map is overwritten,
     * restarting its timer. An exception stops the loop, so later events get no timer.
     */
    public static void startTimers(List<BaseEvent> layoutBase) {
        try {
            for (BaseEvent b : layoutBase) {
                String id = b.id;
                Pair<Long, Long> timing = new Pair<>(System.currentTimeMillis(), null);
                so.plotline.insights.Plotline.getInstance().getEventTimings().put(id, timing);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Returns (click delay, time shown), both measured from the start time, and removes the entry
     * so a second call returns null. Example: start at 1000, recordTimerEnd at 1500 and endTimer
     * at 3000 give (500, 2000); with no recorded click the first value stays null.
     */
    public static Pair<Long, Long> endTimer(String id) {
        try {

            if (so.plotline.insights.Plotline.getInstance().getEventTimings().containsKey(id)) {
                Pair<Long, Long> b = so.plotline.insights.Plotline.getInstance().getEventTimings().get(id);

                if (b == null) return null;

                Long start = b.first;
                Long timeToClick = b.second;
                Long currentTime = System.currentTimeMillis();
                Long timeToBeingShown = currentTime - start;
                if (timeToClick != null)
                    timeToClick = timeToClick - start;
                so.plotline.insights.Plotline.getInstance().getEventTimings().remove(id);

                return new Pair<>(timeToClick, timeToBeingShown);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Duplicate strings collapse into one entry; an entry that getString rejects is logged and
     * skipped, and a null array gives an empty set.
     */
    public static Set<String> toStringSet(JSONArray arr) {
        Set<String> finalList = new HashSet<>();

        if (arr == null) return finalList;

        for (int i = 0; i < arr.length(); i ++)
            try {
                finalList.add(arr.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        return finalList;
    }

    /**
     * Loops between 20 px above the resting position and rest, 800 ms each way, with no end. The
     * animator is not returned. It is cancelled when the view leaves its window and started again
     * when the view is attached again.
     */
    public static void startBobbing(View container) {
        ValueAnimator v = ValueAnimator.ofFloat(-20f, 0f);
        v.setInterpolator(new AccelerateDecelerateInterpolator());
        v.setDuration(800);
        v.setRepeatCount(ObjectAnimator.INFINITE);
        v.setRepeatMode(ObjectAnimator.REVERSE);
        v.addUpdateListener(va -> {
            container.setTranslationY((float) va.getAnimatedValue());
        });
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // The isStarted check keeps an attach that follows the start call below from
                // restarting an animator that is already running.
                if (!v.isStarted()) v.start();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                v.cancel();
            }
        });
        v.start();
    }

    public static String getOrientationName() {
        // Any orientation other than landscape, including undefined, reports PORTRAIT; the system
        // resources are read, not an activity's.
        if (Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            return "PORTRAIT";

        return "LANDSCAPE";
    }

    /**
     * Only ids already started by startTimers are updated; the start time is kept and the second
     * value becomes now, so a repeat call overwrites the earlier click time.
     */
    public static void recordTimerEnd(String id) {
        try {

            if (so.plotline.insights.Plotline.getInstance().getEventTimings().containsKey(id)) {
                Pair<Long, Long> b = so.plotline.insights.Plotline.getInstance().getEventTimings().get(id);

                Long start = b.first;
                Long currentTime = System.currentTimeMillis();

                Pair<Long, Long> newValue = new Pair<>(start, currentTime);
                so.plotline.insights.Plotline.getInstance().getEventTimings().put(id, newValue);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isTablet() {
        // Masks out the size bits of screenLayout; only the large and xlarge size classes count as
        // a tablet.
        int layoutSize = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE || layoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * -1 maps to MATCH_PARENT, 0 and any other negative value to WRAP_CONTENT, and a positive
     * value is treated as dp, converted by UiUtils.dpToPx and truncated to int; for example -2.5
     * gives WRAP_CONTENT.
     */
    public static int toPixelSize(double size) {
        if (size == -1) return ViewGroup.LayoutParams.MATCH_PARENT;
        else if (size == 0) return ViewGroup.LayoutParams.WRAP_CONTENT;
        else if (size > 0) return (int)UiUtils.dpToPx((float) size);
        else return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * In REACT_NATIVE render mode the id is matched against the view tag, then against native-id
     * tags depth first. Otherwise lookups run in order: view tag, a bottom navigation item or tab
     * whose content description matches a "CD_" id, and finally a resource id of that name in the
     * activity's package, returned only for a view visible to the user. Any exception gives null.
     */
    public static View findPlotlineView(Activity activity, View mainView, String elementID) {
        if (mainView == null || activity == null || elementID == null) return null;

        PlotlineLogger.log("Finding Element Id: " + elementID + " in function findPlotlineView");

        try {
            if (so.plotline.insights.Plotline.getInstance().getRenderMode() != null && so.plotline.insights.Plotline.getInstance().getRenderMode().equals("REACT_NATIVE")) {
                View v = mainView.findViewWithTag(elementID);
                PlotlineLogger.log("Found view with tag:" + v);
                if (v != null) return v;
                return findViewByTag(mainView,elementID);
            }

            View v = mainView.findViewWithTag(elementID);

            if (v != null) return v;

            // "CD_" ids refer to a bottom navigation item or tab by its content description
            if (elementID.startsWith("CD_") && elementID.length() > 3) {
                // Strips the prefix, so "CD_Home" searches for Home; findViewsWithText matches
                // descriptions containing the text regardless of case, and the first navigation
                // item or tab among the results is returned.
                String id = elementID.substring(3);

                ArrayList<View> result = new ArrayList<>();
                mainView.findViewsWithText(result, id, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (result.size() > 0) {
                    for (View v1 : result) {
                        if (v1 instanceof BottomNavigationItemView || v1 instanceof TabLayout.TabView) {
                            return v1;
                        }
                    }
                }
            }

            int id = activity.getResources().getIdentifier(elementID, "id", activity.getPackageName());
            return findVisibleViewById(mainView, id);

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Searches depth first, checking a view before its children. A view with the right id that is
     * not visible to the user, or whose accessibility check throws, is passed over and the search
     * goes on into its children and later siblings.
     */
    public static View findVisibleViewById(View view, int id) {
        if (view.getId() == id) {
            boolean visible = false;
            try {
                AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
                view.onInitializeAccessibilityNodeInfo(info);
                visible = info.isVisibleToUser();
                info.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (visible) return view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;

            for (int i = 0; i < vg.getChildCount(); i ++) {
                View res = findVisibleViewById(vg.getChildAt(i), id);
                if (res != null) return res;
            }
        }

        return null;
    }

    /**
     * Depth-first search comparing each view's React Native native-id tag, the view itself before
     * its children; returns the first match or null.
     */
    public static View findViewByTag(View view, String tag) {
        String id = getNativeTag(view);
        if(id != null && id.equals(tag)) return view;

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i ++) {
                View res = findViewByTag(vg.getChildAt(i), tag);
                if (res != null) return res;
            }
        }

        return null;
    }

    /**
     * Builds "PL-" followed by n characters from the 36-symbol alphabet, with a dash before every
     * fourth character after the first group. For n = 8 the result looks like PL-XXXX-XXXX, 12
     * characters; n = 0 gives just PL-.
     */
    public static String generateRandomId(int n) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        Random r = new Random();
        builder.append("PL-");
        for (int i=0; i<n; i++) {
            if (i > 0 && (i % 4) == 0)
                builder.append('-');
            builder.append(alphabet.charAt(r.nextInt(alphabet.length())));
        }

        return builder.toString();
    }

    /**
     * Produces the id form that findPlotlineView resolves. In REACT_NATIVE mode only a string tag
     * or the native-id tag is used. Otherwise the order is string tag, resource entry name, then
     * "CD_" plus the content description for bottom navigation items and tabs.
     */
    public static String getViewIdentifier(View view) {
        if (view == null) return null;
        if (so.plotline.insights.Plotline.getInstance().getRenderMode() != null && so.plotline.insights.Plotline.getInstance().getRenderMode().equals("REACT_NATIVE")) {
            if(view.getTag() != null && view.getTag() instanceof String){
                return view.getTag().toString();
            }

            return getNativeTag(view);
        }

        if(view.getTag() != null && view.getTag() instanceof String){
            return view.getTag().toString();
        }

        if(view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids with no resource entry, such as generated
                // ids; the exception is logged and the lookup falls through to the content
                // description.
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if ((view instanceof BottomNavigationItemView || view instanceof TabLayout.TabView) && view.getContentDescription() != null) {
            return "CD" + "_" + view.getContentDescription();
        }

        return null;
    }

    /**
     * Entries that are not JSON objects are logged and skipped, so indexes in the result may not
     * match those in the array.
     */
    public static ArrayList<JSONObject> toJsonObjectList(JSONArray array) {
        ArrayList<JSONObject> list = new ArrayList<>();
        if (array == null) return list;

        for (int i = 0; i < array.length(); i ++) {
            try {
                JSONObject o = array.getJSONObject(i);
                list.add(o);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return list;
    }

    /**
     * When isAutoTrackEnabled() is false the list from getFragments() is returned as is, without children. Otherwise each
     * fragment is followed by its descendants, depth first.
     */
    public static List<Fragment> getAllFragments() {
        if (!so.plotline.insights.Plotline.getInstance().isAutoTrackEnabled()) return so.plotline.insights.Plotline.getInstance().getFragments();

        List<Fragment> allFragments = new ArrayList<>();

        try {
            for (Fragment f : so.plotline.insights.Plotline.getInstance().getFragments()) {
                allFragments.add(f);
                allFragments.addAll(getChildFragments(f));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return allFragments;
    }

    /**
     * Returns the parent's child fragments, each followed by its own descendants. A null,
     * invisible or view-less parent contributes nothing, so the children of a hidden fragment are
     * never reached.
     */
    public static List<Fragment> getChildFragments(Fragment parent) {
        List<Fragment> allFragments = new ArrayList<>();

        if (parent == null || !parent.isVisible() || parent.getView() == null) return allFragments;

        if (parent.getChildFragmentManager() == null)  return new ArrayList<>();

        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            allFragments.add(f);
            allFragments.addAll(getChildFragments(f));
        }

        return allFragments;
    }

    public static Set<String> collectNames(List<NamedElement> refs) {
        Set<String> set = new HashSet<>();

        if (refs != null) for (NamedElement ref : refs) set.add(ref.name);

        return set;
    }

    /**
     * Copies into a new object only the entries whose string value is at most 200 characters,
     * leaving the input unchanged; a value of 201 characters is dropped, one of 200 kept. Entries
     * that getString rejects are logged and dropped.
     */
    public static JSONObject filterShortValues(JSONObject input) {
        if (input == null) return null;

        try {
            JSONObject fin = new JSONObject();

            for (Iterator<String> it = input.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    if (input.getString(key).length() > 200) continue;
                    fin.put(key, input.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return fin;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new JSONObject();
    }

    /**
     * Copies every key of source into dest, overwriting keys they share, and returns dest itself.
     * If an exception stops the loop, dest keeps the keys copied so far.
     */
    public static JSONObject mergeJson(JSONObject dest, JSONObject source) {
        try {
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                dest.put(key, source.get(key));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dest;
    }

    /**
     * Starts from the outlined look of applyButtonStyle, then over 600 ms fills the background
     * from transparent to backgroundColor while the text moves from backgroundColor to textColor,
     * turning the outline into a filled button. Colour strings that Color.parseColor cannot read
     * throw out of this method.
     */
    public static void animateButtonColors(Context context, LayoutElement laySpec, LayoutStyles style, TextView button, String layoutId) {
        applyButtonStyle(context, laySpec, style, button, layoutId, false);

        int strokeNormal = Color.parseColor(style.backgroundColor);
        int textNormal = Color.parseColor(style.textColor);
        GradientDrawable bg = (button.getBackground() instanceof GradientDrawable)
                ? (GradientDrawable) button.getBackground()
                : new GradientDrawable();

        // An existing GradientDrawable is recoloured in place so its shape stays; otherwise a new
        // one with the style's corner radius is installed.
        if (!(button.getBackground() instanceof GradientDrawable)) {
            bg.setCornerRadius(style.cornerRadius);
            button.setBackground(bg);
        }

        // fill: transparent -> strokeNormal
        ValueAnimator fillAnim = ValueAnimator.ofArgb(Color.parseColor("#00000000"), strokeNormal);
        if(fillAnim != null) {
            fillAnim.setDuration(600);
            fillAnim.addUpdateListener(animator ->
                    bg.setColor((int) animator.getAnimatedValue()));
        }

        // text: strokeNormal -> textNormal
        ValueAnimator textAnim = ValueAnimator.ofArgb(strokeNormal, textNormal);
        if(textAnim != null) {
            textAnim.setDuration(600);
            textAnim.addUpdateListener(animator ->
                    button.setTextColor((int) animator.getAnimatedValue()));
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(fillAnim, textAnim);
        set.start();
    }

    /**
     * Works on a clone so the caller's style keeps its colours; the text and a border of width 1
     * take the background colour, giving an outlined button.
     */
    public static void applyButtonStyle(Context context, LayoutElement mainSpec, LayoutStyles style, TextView button, String layoutId, Boolean horizontal) {
        LayoutStyles styleWith = style.clone();

        styleWith.textColor = style.backgroundColor;

        // Transparent background
        styleWith.backgroundColor = "#00000000";

        styleWith.borderColor = style.backgroundColor;
        styleWith.borderWidth = 1;

        ViewFactory.applyStyle(context, mainSpec, styleWith, button, layoutId, horizontal);
    }

    /**
     * Passes the message to each callback from getInAppMessages(), then calls clearInAppMessages(). An exception in one callback
     * skips the remaining callbacks and the clearInAppMessages() call.
     */
    public static void notifyListeners(String message) {
        try {
            for (ResultCallback cb : so.plotline.insights.Plotline.getInstance().getInAppMessages())
                cb.onResult(message);

            so.plotline.insights.Plotline.getInstance().clearInAppMessages();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records the event through Plotline.track and then flushes pending events right away.
     */
    public static void trackEvent(String event, JSONObject data, JSONObject source) {
        so.plotline.insights.Plotline.track(event, data);

        so.plotline.insights.Plotline.getInstance().flushEvents();
    }

    /**
     * Existing sets in dest are extended in place; a key new to dest gets a copy of the incoming
     * set. Example: dest {a:[1]} and source {a:[2], b:[3]} give {a:[1,2], b:[3]}.
     */
    public static void mergeStringSetMaps(Map<String, Set<String>> dest, Map<String, Set<String>> source) {
        for (Map.Entry<String, Set<String>> entry : source.entrySet()) {
            String key = entry.getKey();
            Set<String> incoming = entry.getValue();

            if (dest.containsKey(key)) dest.get(key).addAll(incoming);
            else dest.put(key, new HashSet<>(incoming));
        }
    }

    /**
     * Checks the captured fragment rects from the top down; the first one intersecting the view
     * decides whether it is covered by another fragment.
     */
    public static boolean isOverlappedByFragment(View fragmentRootRaw, String originFragmentId, List<Pair<String, RectF>> fragmentRects) {

        PlotlineLogger.log("[Overlapping Fragment] Checking for Overlapping Fragment for " + originFragmentId);

        if (fragmentRootRaw == null || originFragmentId == null || fragmentRects == null) {
            PlotlineLogger.log("[Overlapping Fragment] View or fragmentId or fragmentRects is null");
            return false;
        }

        RectF rectF = UiUtils.getViewRectInWindow(fragmentRootRaw);

        // Walks from the last rect to the first. Example: with rects [A, B] both touching the
        // view, B is checked first; if B is the origin the result is false, otherwise true, and A
        // is never looked at.
        for (int i = fragmentRects.size() - 1; i >= 0; i --) {
            Pair<String, RectF> r = fragmentRects.get(i);

            if (RectF.intersects(rectF, r.second)) {
                if (originFragmentId.equals(r.first)) {
                    PlotlineLogger.log("[Overlapping Fragment] Same Fragment Found: " + r.first + " with position " + r.second);
                    return false;
                }

                PlotlineLogger.log("[Overlapping Fragment] Overlapping Fragment Found: " + r.first + " with position " + r.second);
                return true;
            }
        }

        return false;
    }

    public static boolean stringsEqual(String a, String b) {
        if (a == null && b == null) return true;
        else if (a == null || b == null) return false;
        return a.equals(b);
    }

    public static String getNativeTag(View view) {
        // The React Native tag id is looked up once and cached; 0 marks a failed lookup
        if (PlotlineUtils.nativeTagId == null) {
            try {
                // getIdentifier returns 0 when no such resource exists, so an app without the
                // React Native tag also caches 0 and is not looked up again.
                PlotlineUtils.nativeTagId = view.getResources().getIdentifier("view_tag_native_id", "id", view.getContext().getPackageName());
                if (PlotlineUtils.nativeTagId != null) {
                    PlotlineLogger.log("Found RN Native ID: " + PlotlineUtils.nativeTagId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                PlotlineUtils.nativeTagId = 0;
            }
        }
        // Only String values stored under the cached key are returned; other tag types give null.
        if (PlotlineUtils.nativeTagId != null) {
            Object tag = view.getTag(PlotlineUtils.nativeTagId);
            if (tag instanceof String) return tag.toString();
        }

        return null;
    }

    /**
     * Each value must be a JSON array; a key whose value is not is logged and skipped. Example:
     * {"a":["x","x","y"]} gives {a:{x,y}}.
     */
    public static HashMap<String, Set<String>> parseStringSetMap(JSONObject object) {
        HashMap<String, Set<String>> map = new HashMap<>();

        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                Set<String> values = toStringSet(object.getJSONArray(key));

                map.put(key, values);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return map;
    }

    /**
     * Lists (simple class name, window rect) for each fragment from getAllFragments that is
     * visible and attached to a window, in that list's order. Fragments of the same class share a
     * name, which isOverlappedByFragment then treats as the same fragment.
     */
    public static List<Pair<String, RectF>> getVisibleFragmentRects() {
        List<Fragment> fragments = getAllFragments();

        List<Pair<String, RectF>> result = new ArrayList<>();

        for (Fragment fragment : fragments)
            try {
                if (fragment.isVisible() && fragment.getView() != null && fragment.getView().getWindowToken() != null) {
                    String fragmentName = fragment.getClass().getSimpleName();
                    RectF rectF = UiUtils.getViewRectInWindow(fragment.getView());

                    result.add(new Pair<>(fragmentName, rectF));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        if (so.plotline.insights.Plotline.getInstance().isTrackingEnabled()) PlotlineLogger.log("[Overlapping Fragment] Fragments Captured: " + result);

        return result;
    }


    /**
     * Unlike toStringSet, order and duplicates are kept.
     */
    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array == null) return list;

        for (int i = 0; i < array.length(); i ++)
            try {
                String o = array.getString(i);
                list.add(o);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        return list;
    }
}
