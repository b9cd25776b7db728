/*
 * A LinearLayout that shows the widget configured for one placement key, elementId, inside the
 * app's layout. renderView clears the container, reserves any preloaded height, then either shows
 * a labelled placeholder or runs a WidgetConfigTask whose ListConfig goes to loadWidget.
 * loadWidget sends a DEFAULT config through VideoLoader and onWidgetLoaded to renderWidget, and a
 * STORIES config to showWidget; both post to the main looper and add a view only when the config's
 * element ID still equals elementId. lastWidgetId and storyIds record what was loaded so
 * checkWidgetState can tell the SDK-driven refresh in observeRefresh whether rendering again is
 * needed. The static widgetIds set is shared by every instance.
 */
package so.plotline.insights;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import unnamed.BooleanCallback;
import unnamed.Campaign;
import unnamed.HorizontalRecyclerView;
import unnamed.LayoutIds;
import unnamed.ListConfig;
import unnamed.PlotlineEvents;
import unnamed.PlotlineLogger;
import unnamed.PlotlineUtils;
import unnamed.PlotlineWidgetListener;
import unnamed.PushPermissionHelper;
import unnamed.AsyncTaskRunner;
import unnamed.UiUtils;
import unnamed.VariableFetcher;
import unnamed.VideoLoader;
import unnamed.ViewFactory;
import unnamed.WidgetConfigTask;
import unnamed.WidgetEventTracker;
import unnamed.WidgetRefreshListener;
import unnamed.WidgetRefreshRegistry;

/**
 * PlotlineWidget is a custom view that displays widget campaigns
 * (campaign widgets and story widgets) inline within the
 * application layout. It is identified by an element ID, either
 * set explicitly or taken from the view's resource entry name.
 *
 * The view loads, renders, and refreshes the matching
 * widget content, and applies a preloaded minimum height
 * when one is known for its element ID.
 */
public class PlotlineWidget extends LinearLayout {

    /** Widget IDs for which a "show" event has already been tracked */
    public static final HashSet<String> widgetIds = new HashSet<>();
    /**
     * Last view built by showWidget or renderWidget. renderWidget assigns it before the element-ID
     * check, so it can hold a view that was never added to this layout.
     */
    public View widgetView;
    /**
     * Placement key. renderView fills it from the view's resource entry name when it is null, and
     * showWidget and renderWidget compare it with the config's element ID before adding anything.
     */
    public String elementId;
    /**
     * Set by loadWidget for DEFAULT configs and compared by checkWidgetState. handleAction sends
     * it as the widget ID of click events, or an empty string while it is null.
     */
    public String lastWidgetId;

    /**
     * Story names from the last STORIES config, compared as a set by checkWidgetState and cleared
     * by reset.
     */
    public Set<String> storyIds = new HashSet<>();

    /** Registry handling widget refresh notifications */
    public WidgetRefreshRegistry registry = WidgetRefreshRegistry.getInstance();

    /** Internal listener for SDK refresh notifications */
    public WidgetRefreshListener refreshListener = new WidgetRefreshListener() {
        @Override
        public void onRefreshRequested() {
            // Renders again without checking state first, unlike the callback in observeRefresh,
            // which renders only after checkWidgetState reports a change.
            renderView();
        }
    };

    /**
     * Callback interface used to notify parent components
     * when the widget needs to be refreshed.
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    /**
     * Constructs a PlotlineWidget, e.g. when inflated from XML.
     *
     * @param context Android context used to access resources
     * @param attributeSet Optional XML attribute set
     */
    public PlotlineWidget(Context context, AttributeSet attributeSet) {
        // The order matters: renderView runs before setElementId can be called. For a view
        // inflated from XML, the first load therefore uses the resource entry name of its
        // android:id.
        super(context, attributeSet);

        // Match parent width, wrap content height
        this.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(LayoutIds.plotline_view_layout, this, true);

        renderView();

        try {
            // The registry holds only a weak reference, but refreshListener is a field of this
            // view, so it stays reachable for as long as the widget itself is.
            registry.register(new WeakReference<>(refreshListener));
            // A second, separate registration with the SDK, which goes through fetchWidgetState
            // and renders only when something changed.
            observeRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets widget state including last widget ID
     * and story widget tracking.
     */
    public void reset() {
        try {
            // With both cleared, the next checkWidgetState reports a change for any non-null
            // DEFAULT widget ID, because Objects.equals("w1", null) is false, and for any
            // non-empty set of story names.
            this.lastWidgetId = null;
            this.storyIds.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a listener for widget events. Currently a no-op.
     *
     * @param callback Widget listener
     */
    public void setPlotlineWidgetListener(PlotlineWidgetListener callback) {}

    /**
     * Checks if the widget state changed after refresh.
     * Compares widget IDs or story IDs to determine
     * if re-rendering is needed.
     */
    public final void checkWidgetState(final BooleanCallback isModified, ListConfig listConfig) {

        // A missing config, or one with no campaign and config.enabled false, counts as a change.
        // The refresh then renders again, and loadWidget clears the state for this placement.
        if (listConfig == null || (listConfig.campaign == null && !listConfig.config.enabled)) {

            if (isModified != null) {
                isModified.onChanged(true);
            }

            return;
        }

        // Only these two types reach the callback; for any other type isModified is never invoked,
        // so a pending refresh does nothing.
        switch (listConfig.type) {

            case "DEFAULT":

                if (isModified != null) {
                    // Example: lastWidgetId "w1" and a new widgetId "w1" report false; a new
                    // widgetId "w2" reports true.
                    isModified.onChanged(!Objects.equals(listConfig.widgetId, this.lastWidgetId));
                }

                break;

            case "STORIES":

                final Set<String> newGroupIds =
                        PlotlineUtils.collectNames(listConfig.config.stories);

                // Set equality ignores order: names {a, b} against {b, a} report false, while
                // adding or removing a story reports true.
                if (!storyIds.equals(newGroupIds)) {

                    if (isModified != null) {
                        isModified.onChanged(true);
                    }

                } else if (isModified != null) {
                    isModified.onChanged(false);
                }

                break;
        }
    }

    /**
     * Displays a horizontal story widget.
     *
     * @param listConfig Widget configuration
     */
    public final void showWidget(ListConfig listConfig) {

        // Clears the reserved minimum height so the story list's own measured height applies.
        resetPreloadedHeight();

        this.widgetView = new HorizontalRecyclerView(this.getContext(), listConfig);

        // Removal happens before the element-ID check, so on a mismatch the container is left
        // empty.
        removeAllViews();

        // Guards against a config that arrives late for a different placement, for example after
        // setElementId changed elementId while the task was still running.
        if (listConfig.elementId == null
                || this.elementId == null
                || !listConfig.elementId.equals(this.elementId)) {

            reset();
            return;
        }

        this.addView(this.widgetView);

        // Apply padding defined in widget config
        int top = (int) UiUtils.dpToPx(listConfig.config.style.padding[0]);
        // The padding array is read as top, end, bottom, start (indices 0 to 3) and mapped to
        // setPadding's left, top, right, bottom order. Example: [8, 16, 8, 16] gives 16 dp on each
        // side and 8 dp at top and bottom, each converted by UiUtils.dpToPx.
        int end = (int) UiUtils.dpToPx(listConfig.config.style.padding[1]);
        int bottom = (int) UiUtils.dpToPx(listConfig.config.style.padding[2]);
        int start = (int) UiUtils.dpToPx(listConfig.config.style.padding[3]);

        this.widgetView.setPadding(start, top, end, bottom);

        this.widgetView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        // The listener removes itself on the first layout pass, so the size is
                        // logged once for each view.
                        widgetView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        // The cast holds because addView into a LinearLayout gives the child
                        // LinearLayout.LayoutParams, which extends MarginLayoutParams.
                        ViewGroup.MarginLayoutParams params =
                                (ViewGroup.MarginLayoutParams) widgetView.getLayoutParams();

                        // Margins are added to the measured size. Example: 1000 px wide with
                        // margins of 20 px and 20 px gives 1040 px before conversion to dp.
                        int width = widgetView.getWidth()
                                + params.leftMargin
                                + params.rightMargin;

                        int height = widgetView.getHeight()
                                + params.topMargin
                                + params.bottomMargin;

                        PlotlineLogger.log("Plotline Widget:"
                                + (int) UiUtils.pxToDp(width)
                                + ", "
                                + (int) UiUtils.pxToDp(height));
                    }
                });
    }

    /**
     * Renders a campaign widget.
     *
     * @param campaign Campaign configuration
     */
    public final void renderWidget(Campaign campaign) {

        // The action lambda captures the campaign and forwards all seven values unchanged to
        // handleAction.
        widgetView = ViewFactory.createView(
                getContext(),
                campaign,
                (actionId, label, actionType, data, platform, ignoredFlag, ignoredSecondFlag) ->
                        handleAction(campaign, actionId, label, actionType, data, platform, ignoredFlag, ignoredSecondFlag));

        // Returning here leaves the previous children in place, because removeAllViews below has
        // not run yet.
        if (widgetView == null) {
            return;
        }

        removeAllViews();

        if (campaign == null
                || campaign.clientElementId == null
                || this.elementId == null
                || !campaign.clientElementId.equals(this.elementId)) {

            // A mismatched placement clears lastWidgetId and storyIds, so the next state check
            // reports a change.
            reset();
            return;
        }

        addView(widgetView);

        widgetView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        widgetView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        ViewGroup.MarginLayoutParams params =
                                (ViewGroup.MarginLayoutParams) widgetView.getLayoutParams();

                        int width = widgetView.getWidth()
                                + params.leftMargin
                                + params.rightMargin;

                        int height = widgetView.getHeight()
                                + params.topMargin
                                + params.bottomMargin;

                        PlotlineLogger.log("Plotline Widget:"
                                + (int) UiUtils.pxToDp(width)
                                + ", "
                                + (int) UiUtils.pxToDp(height));
                    }
                });
    }

    /**
     * Called once a default campaign widget has loaded:
     * renders it, fetches its variables and tracks the
     * first "show" event for the widget.
     */
    public final void onWidgetLoaded(Campaign campaign, ListConfig listConfig) {

        // Posting keeps the view work on the main thread whichever thread the VideoLoader callback
        // runs on.
        renderOnMainThread(campaign);

        // Runs at once, before the posted render has executed.
        resetPreloadedHeight();

        if (campaign.dynamicVariables.size() > 0) {

            // Runs only when the campaign declares dynamic variables. The fetched map is handed to
            // updateVariables, which renders again only if some value differs.
            VariableFetcher.execute(
                    new VariableFetcher(
                            campaign.dynamicVariables,
                            variables -> updateVariables(campaign, variables)));
        }

        // widgetIds is static, so a "show" event is tracked at most once per widget ID across
        // every PlotlineWidget in the process, however often the widget renders or refreshes.
        if (!widgetIds.contains(listConfig.widgetId)) {

            WidgetEventTracker.track(
                    listConfig.widgetId,
                    campaign.id,
                    null,
                    "show",
                    "",
                    Boolean.FALSE,
                    null);

            widgetIds.add(listConfig.widgetId);
        }
    }

    /**
     * Handles widget interactions including rewards,
     * deep links, clipboard actions, permission requests,
     * and analytics tracking.
     */
    public final void handleAction(Campaign campaign,
                                   String actionId,
                                   String label,
                                   String actionType,
                                   String data,
                                   String platform,
                                   boolean ignoredFlag,
                                   boolean ignoredSecondFlag) {

        // Stays null unless the action is an Android REWARD.
        String payload = null;

        if (actionType != null) {

            switch (actionType) {

                case "CALLBACK":

                    // When data is non-null, platform must be non-null too; otherwise equals
                    // throws outside any try block.
                    if (data != null && platform.equals("ANDROID")) {

                        try {

                            new JSONObject(data);

                            PlotlineSdk.getInstance()
                                    .getCacheHandler();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case "REWARD":

                    // Only a reward keeps its data as tracked payload
                    if (data != null && platform.equals("ANDROID")) {
                        payload = data;
                    }

                    break;

                case "REDIRECT":

                    // Opens data as a URI with ACTION_VIEW from the activity found for this view's
                    // context. Any exception, such as no activity to handle the URI, is caught and
                    // only printed.
                    if (data != null && platform.equals("ANDROID")) {

                        try {

                            Intent intent =
                                    new Intent(Intent.ACTION_VIEW);

                            intent.setData(Uri.parse(data));

                            Activity activity =
                                    PlotlineEvents.findActivity(getContext());

                            activity.startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case "COPY_TEXT":

                    if (data != null) {

                        try {

                            // data must be JSON holding copyText and copyToast. A missing copyText
                            // makes getString throw before anything is copied.
                            JSONObject jsonObject = new JSONObject(data);

                            Activity activity =
                                    PlotlineEvents.findActivity(getContext());

                            ClipboardManager clipboardManager =
                                    (ClipboardManager)
                                            activity.getSystemService(Context.CLIPBOARD_SERVICE);

                            ClipData clipData =
                                    ClipData.newPlainText(
                                            "Plotline",
                                            jsonObject.getString("copyText"));

                            clipboardManager.setPrimaryClip(clipData);

                            // The clip is already set here, so a missing copyToast only skips the
                            // toast.
                            Toast.makeText(
                                    activity,
                                    jsonObject.getString("copyToast"),
                                    Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case "REQUEST_PUSH_PERMISSION":

                    // data must be non-null, but its contents are not read for this action.
                    if (data != null) {

                        try {

                            Activity activity =
                                    PlotlineEvents.findActivity(getContext());

                            PushPermissionHelper
                                    .requestPushPermission(activity);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case "REDIRECT_TO_SETTINGS":

                    if (data != null) {

                        try {

                            Activity activity =
                                    PlotlineEvents.findActivity(getContext());

                            PushPermissionHelper
                                    .openNotificationSettings(activity);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case "IDENTIFY_USER":

                    if (data != null) {

                        try {

                            JSONObject payloadJson =
                                    new JSONObject(data);

                            // The whole parsed object is passed on as user data.
                            PlotlineSdk.sendUserData(payloadJson);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case "TRACK_EVENT":

                    if (data != null) {

                        try {

                            JSONObject payloadJson =
                                    new JSONObject(data);

                            // eventName is required and properties is optional. Example:
                            // {"eventName":"signup"} is recorded with an empty properties object.
                            String eventName =
                                    payloadJson.getString("eventName");

                            JSONObject properties =
                                    payloadJson.has("properties")
                                            ? payloadJson.getJSONObject("properties")
                                            : new JSONObject();

                            PlotlineSdk.recordEventWithProperties(eventName, properties);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }

        // Every non-null actionType is tracked as a click, including types the switch does not
        // handle, such as END. The sixth argument is true only for END or REDIRECTANDEND.
        if (actionType != null) {

            WidgetEventTracker.track(
                    lastWidgetId == null ? "" : lastWidgetId,
                    campaign.id,
                    null,
                    "click",
                    label,
                    actionType.equals("END") || actionType.equals("REDIRECTANDEND"),
                    payload);
        }
    }

    /**
     * Updates campaign variables and re-renders
     * widget content if variables changed.
     */
    public final void updateVariables(Campaign campaign,
                                      Map<String, String> variables) {

        // Example: stored {name:"A"} and fetched {name:"A", city:"B"}. Only city differs, so it is
        // written and a single render follows.
        boolean shouldRender = false;

        for (String key : variables.keySet()) {

            String existing = campaign.variableValues.containsKey(key)
                    ? campaign.variableValues.get(key)
                    : null;

            // An absent key and a stored null are treated the same: the fetched value is written
            // and a render is requested, even when the fetched value is itself null.
            if (existing == null
                    || !existing.equals(variables.get(key))) {

                campaign.variableValues.put(
                        key,
                        variables.get(key));

                shouldRender = true;
            }
        }

        // At most one render per update, however many keys changed.
        if (shouldRender) {
            renderOnMainThread(campaign);
        }
    }

    /**
     * Loads widget data based on widget type
     * (default campaign widget or story widget).
     */
    public final void loadWidget(ListConfig listConfig) {

        // Uses the same "not configured" test as checkWidgetState. The container is already empty
        // from renderView, so this clears state and the reserved height and stops.
        if (listConfig == null
                || (listConfig.campaign == null && !listConfig.config.enabled)) {

            PlotlineLogger.log(
                    "No widget configured for " + elementId);

            reset();
            resetPreloadedHeight();

            return;
        }

        PlotlineLogger.log(
                "Loading widget for "
                        + elementId
                        + " with widgetId "
                        + listConfig.widgetId);

        switch (listConfig.type) {

            case "DEFAULT":

                final Campaign campaign = listConfig.campaign;

                // Set before the video load finishes, so a state check made during loading already
                // treats this ID as current.
                lastWidgetId = listConfig.widgetId;

                // Rendering, variable fetching and show tracking all wait for VideoLoader's
                // completion callback.
                VideoLoader.load(
                        getContext(),
                        campaign,
                        () -> onWidgetLoaded(campaign, listConfig));

                break;

            case "STORIES":

                // Replaces the set outright, so checkWidgetState compares against exactly this
                // config's story names.
                storyIds =
                        PlotlineUtils.collectNames(
                                listConfig.config.stories);

                showOnMainThread(listConfig);

                break;
        }
    }

    /**
     * Runs widget display logic on the main thread.
     */
    public final void showOnMainThread(final ListConfig listConfig) {

        // Defers showWidget to the main looper, because loadWidget runs from the config task's
        // callback.
        new Handler(Looper.getMainLooper())
                .post(() -> showWidget(listConfig));
    }

    /**
     * Fetches the widget configuration for this element
     * and reports whether it changed.
     *
     * @param callback Result callback
     */
    public void fetchWidgetState(final BooleanCallback callback) {

        // Runs the same config task as renderView, but sends the result to checkWidgetState, which
        // only reports a change and renders nothing.
        AsyncTaskRunner.execute(
                new WidgetConfigTask(
                        getContext(),
                        elementId,
                        listConfig -> checkWidgetState(callback, listConfig)));
    }

    /**
     * Sets the placement identifier for this widget.
     *
     * @param id Placement identifier
     */
    public void setElementId(String id) {

        PlotlineLogger.log(
                "setElementId called for " + id);

        elementId = id;
        // The tag mirrors the element ID, so the view can be found with findViewWithTag.
        setTag(id);

        // Each call starts a new load. A result that arrives late for an earlier ID is rejected by
        // the element-ID checks when it is shown.
        renderView();
    }

    /**
     * Renders widget on main thread.
     */
    public void renderOnMainThread(Campaign campaign) {

        new Handler(Looper.getMainLooper())
                .post(() -> renderWidget(campaign));
    }

    /**
     * Observes SDK refresh calls using a weak reference
     * to avoid memory leaks.
     */
    public void observeRefresh() {

        try {

            // The SDK keeps only a weak reference to this widget; once the view is collected, the
            // registered lambda does nothing.
            final WeakReference<PlotlineWidget> weakRef =
                    new WeakReference<>(this);

            PlotlineSdk.getInstance()
                    .addWidget(() -> {

                        PlotlineWidget widget =
                                weakRef.get();

                        if (widget != null) {

                            widget.fetchWidgetState(isChanged -> {

                                // Renders again only when checkWidgetState reports a change.
                                if (isChanged) {
                                    widget.onRefresh();
                                }
                            });
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when refresh state changes.
     */
    public void onRefresh() {
        renderView();
    }

    /**
     * Renders a labelled placeholder or loads widget content
     * depending on the SDK's opt-in status.
     */
    public void renderView() {

        PlotlineLogger.log(
                "renderView called for " + elementId);

        removeAllViews();

        // Reserves the preloaded height while the content is fetched asynchronously, so the layout
        // does not jump when it arrives.
        applyPreloadedHeight();

        // Derive element ID from Android resource name
        // if not explicitly set
        if (elementId == null) {

            try {

                // getResourceEntryName throws Resources.NotFoundException for a view with no
                // android:id (NO_ID). elementId then stays null, and the method returns with an
                // empty container.
                elementId =
                        getResources()
                                .getResourceEntryName(getId());

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        if (elementId == null) {
            return;
        }

        // When getOptInStatus is true, the placeholder is shown instead of loading any content.
        if (PlotlineSdk.getInstance().getOptInStatus()) {

            // Reset preloaded height before showing the placeholder
            resetPreloadedHeight();

            TextView optoutText = new TextView(getContext());

            optoutText.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

            // 20 dp of vertical padding on each side, converted to pixels.
            optoutText.setPadding(
                    0,
                    (int) UiUtils.dpToPx(20.0F),
                    0,
                    (int) UiUtils.dpToPx(20.0F));

            optoutText.setText(
                    "Plotline Widget: " + elementId);

            optoutText.setGravity(Gravity.CENTER);

            optoutText.setBackgroundColor(Color.parseColor("#e8e6f7"));
            optoutText.setTextColor(Color.parseColor("#6255ff"));

            addView(optoutText);

            // Logs the placeholder's size once, in the same way as showWidget and renderWidget.
            optoutText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {

                            optoutText.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);

                            ViewGroup.MarginLayoutParams params =
                                    (ViewGroup.MarginLayoutParams)
                                            optoutText.getLayoutParams();

                            int width = optoutText.getWidth()
                                    + params.leftMargin
                                    + params.rightMargin;

                            int height = optoutText.getHeight()
                                    + params.topMargin
                                    + params.bottomMargin;

                            PlotlineLogger.log(
                                    "Plotline Widget:"
                                            + (int) UiUtils.pxToDp(width)
                                            + ", "
                                            + (int) UiUtils.pxToDp(height));
                        }
                    });

        } else {

            // Load widget content asynchronously
            AsyncTaskRunner.execute(
                    new WidgetConfigTask(
                            getContext(),
                            elementId,
                            this::loadWidget));
        }
    }

    /**
     * Resets widget height to allow dynamic resizing.
     */
    public void resetPreloadedHeight() {

        // Acts only when a positive height is stored for elementId; otherwise any minimum height
        // already set is left as it is.
        try {

            if (PlotlineSdk.getInstance()
                    .getPreloadedHeights()
                    .containsKey(elementId)) {

                Double height =
                        PlotlineSdk.getInstance()
                                .getPreloadedHeights()
                                .get(elementId);

                // A null or non-positive stored value is ignored here and in applyPreloadedHeight.
                if (height != null && height > 0) {

                    PlotlineLogger.log(
                            "[Preloaded Height] Resetting preloaded height " + height);

                    // Allow layout to shrink/grow
                    setMinimumHeight(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies pre-calculated widget height if available
     * to reduce UI layout shifts.
     */
    public void applyPreloadedHeight() {

        try {

            if (PlotlineSdk.getInstance()
                    .getPreloadedHeights()
                    .containsKey(elementId)) {

                Double heightDp =
                        PlotlineSdk.getInstance()
                                .getPreloadedHeights()
                                .get(elementId);

                if (heightDp != null && heightDp > 0) {

                    // Stored heights are in dp. Example: 120.0 becomes UiUtils.dpToPx(120f)
                    // pixels, truncated to an int.
                    int heightPx =
                            (int) UiUtils.dpToPx((float) heightDp.doubleValue());

                    PlotlineLogger.log(
                            "[Preloaded Height] Setting preloaded height " + heightDp);

                    // This minimum stays until resetPreloadedHeight runs from showWidget,
                    // onWidgetLoaded, the not-configured branch of loadWidget, or the placeholder
                    // branch of renderView.
                    setMinimumHeight(heightPx);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
