/*
 * Holds the SDK's process-wide state in one lazily created instance and exposes the static entry
 * points an app calls. init registers a lifecycle tracker with the Application only once, records
 * the current activity on the main thread, then initializes the key-value store and the message
 * helper with the stored user id. trackPage makes sure screen names start with "a:", makes the
 * name the active id, emits it as an event, replaces the page inspector and may reload campaigns
 * on the main thread. Most other members are plain accessors over shared mutable fields. Only
 * initDatabase is synchronized; it builds the Room database once, with its chain of schema
 * migrations.
 */
package so.plotline.insights;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import so.plotline.insights.Database.UserDatabase;

import unnamed.Campaign;
import unnamed.CacheHandler;
import unnamed.ConfigCache;
import unnamed.CampaignData;
import unnamed.ElementStore;
import unnamed.FragmentRecord;
import unnamed.ImageRegion;
import unnamed.InboxHandler;
import unnamed.KeyValueStore;
import unnamed.MessageHelper;
import unnamed.PageInspector;
import unnamed.PlotlineEventSender;
import unnamed.PlotlineEvents;
import unnamed.PlotlineLogger;
import unnamed.PlotlineUtils;
import unnamed.PreferenceStore;
import unnamed.RequestHandler;
import unnamed.ResultCallback;
import unnamed.RetryHandler;
import unnamed.StudyTracker;
import unnamed.UserProfile;
import unnamed.UserProperties;
import unnamed.UserTraits;
import unnamed.WidgetEntity;
import unnamed.WidgetInsertTask;

public class PlotlineSdk {

    /**
     * Created on the first getInstance call. The field is public, so code that assigns it directly
     * changes which instance every static method uses.
     */
    public static PlotlineSdk instance;
    public String userId = "";
    /**
     * Read from a system property when one is set, otherwise a fixed default; setBaseUrl can
     * replace it later.
     */
    public String baseUrl = System.getProperty("plotline.base.url", "https://api.analytics-sdk.example");
    public String apiKey = "";
    public Boolean inAppDisabled = false;
    public Boolean debugMode = false;
    public Boolean trackingEnabled = false;
    public Boolean sessionStarted = false;
    public Boolean analyticsEnabled = false;
    public Boolean widgetsEnabled = true;  // Defaults to true.
    public Boolean storiesEnabled = true;  // Defaults to true.
    public Boolean autoTrackEnabled = false;
    public long sessionTimeout = 1000;
    public long retryInterval = 500;
    public KeyValueStore keyValueStore = new KeyValueStore();
    public UserProperties userProperties = new UserProperties();
    public String locale = "en";  // The language locale
    public Set<String> allowedEvents = new HashSet<>();
    public Set<String> excludedScreens = new HashSet<>();
    public HashMap<String, ArrayList<JSONObject>> eventData = new HashMap<>();
    public String networkType = "NONE";
    public Set<String> seenEvents = new HashSet<>();
    /**
     * Zero means no cap: hasReachedMaxSessions then returns false and incrementSessionCount leaves
     * sessionCount unchanged.
     */
    public int maxSessions = 0;
    public int sessionCount = 0;
    public Set<String> eventWhitelist = new HashSet<>();
    public Set<String> eventBlacklist = new HashSet<>();
    public StudyTracker eventTracker = new StudyTracker();
    public PageInspector session;
    public ElementStore sessionManager = new ElementStore();
    public UserTraits userTraits = new UserTraits();

    public PlotlineLifecycleTracker lifecycleTracker;  // Lifecycle Callbacks
    public UserProfile userProfile;
    public UserDatabase userDatabase;
    public ConfigCache configCache;
    public List<ResultCallback> inAppMessages = new ArrayList<>();
    public List<PlotlineWidget.RefreshCallback> widgets = new ArrayList<>();  // List of widget listeners
    /**
     * Bounded by maxQueueSize through addToEventQueue, which drops the oldest entry first.
     */
    public List<Pair<String, JSONObject>> eventQueue = new ArrayList<>();  // Stores events in the order they were added
    public JSONObject globalProperties = new JSONObject();
    public final int maxQueueSize = 100;  // Maximum size of the event queue
    public List<FragmentRecord> stories = new ArrayList<>();
    public InboxHandler inboxHandler = new InboxHandler();
    /**
     * Stays -1 until setCurrentSessionId stores a real id.
     */
    public int currentSessionId = -1;
    public Boolean optInStatus = false;
    public String currentScreen = "";
    public String activeEventId = "";
    public String renderMode = "NATIVE";
    public FlowController.ScreenNameListener eventListener = null;
    public Map<Pair<String, String>, ImageRegion> pendingRequests = new HashMap<>();
    public Set<String> pendingIds = new HashSet<>();
    public List<CampaignData> campaigns = new ArrayList<>();
    public JSONObject sessionData = null;
    public int appLaunchCount = 0;
    public boolean isReady = false;
    /**
     * Concurrent maps, so these two can be read and written from several threads without extra
     * locking; the other collections here have no such guard.
     */
    public ConcurrentHashMap<String, Pair<Long, Long>> eventTimings = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Double> metricValues = new ConcurrentHashMap<>();
    /** Videos shorter than this many seconds report no progress. */
    public int videoProgressMinSeconds = 0;
    public Map<String, Integer> widgetPriorities = new HashMap<>();
    /** Each widget's data (its element id, then the configs' JSON), as last received. */
    public List<WidgetEntity> widgetData = new ArrayList<>();
    /** Heights (dp) that widgets hold while their content loads, by element id. */
    public Map<String, Double> preloadedHeights = new HashMap<>();

    public PlotlineSdk() {
    }

    /**
     * The check is not synchronized. Each later call returns the same object, unless the public
     * field is reassigned.
     */
    public static PlotlineSdk getInstance() {
        if (instance == null) {
            instance = new PlotlineSdk();
        }
        return instance;
    }

    public KeyValueStore getKeyValueStore() {
        return keyValueStore;
    }

    public List<ResultCallback> getInAppMessages() {
        return inAppMessages;
    }

    public Boolean getInAppDisabled() {
        return inAppDisabled;
    }

    public Boolean getOptInStatus() {
        return optInStatus;
    }

    /**
     * Gives the opt-in flag as text: true becomes "yes" and false becomes "no".
     */
    public String getOptInStatusString() {
        return optInStatus ? "yes" : "no";
    }

    public UserTraits getUserTraits() {
        return userTraits;
    }

    public ConcurrentHashMap<String, Pair<Long, Long>> getEventTimings() {
        return eventTimings;
    }

    public Set<String> getSeenEvents() {
        return seenEvents;
    }

    public String getNetworkType() {
        return networkType;
    }

    public int getAppLaunchCount() {
        return appLaunchCount;
    }

    public JSONObject getSessionData() {
        return sessionData;
    }

    public RequestHandler getRequestHandler() {
        return null;
    }

    public CacheHandler getCacheHandler() {
        return null;
    }

    public RetryHandler getRetryHandler() {
        return null;
    }

    public JSONObject getGlobalProperties() {
        return globalProperties;
    }

    public List<Pair<String, JSONObject>> getEventQueue() {
        // Returns a snapshot list, so callers can iterate while events keep being added; the pairs
        // and JSONObjects inside are shared with the live queue.
        return new ArrayList<>(eventQueue);
    }

    public ConcurrentHashMap<String, Double> getMetricValues() {
        return metricValues;
    }

    public Activity getCurrentActivity() {
        // Null when no tracker exists yet, before init, or when the tracker has no current
        // activity.
        return (lifecycleTracker != null && lifecycleTracker.getCurrentActivity() != null) ? lifecycleTracker.getCurrentActivity() : null;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    public Boolean getAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public boolean isReady() {
        return isReady;
    }

    public Boolean getSessionStarted() {
        return sessionStarted;
    }

    public Boolean getWidgetsEnabled() {
        return widgetsEnabled;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    public Boolean getStoriesEnabled() {
        return storiesEnabled;
    }

    public Set<String> getEventBlacklist() {
        return eventBlacklist;
    }

    public Set<String> getEventWhitelist() {
        return eventWhitelist;
    }

    public void addGlobalProperties(JSONObject properties) {
        // Replaces globalProperties with the merged result instead of editing it in place, so a
        // reference taken earlier keeps the old contents. The merge rules belong to the utility.
        this.globalProperties = PlotlineUtils.mergeJson(this.globalProperties, properties);
    }

    public int getCurrentSessionId() {
        return currentSessionId;
    }

    /**
     * The queue is capped at maxQueueSize. Example: with 100 events queued, a 101st call first
     * removes index 0 and then appends, so the size stays 100 and insertion order is kept. Any
     * exception is printed and the event is lost.
     */
    public void addToEventQueue(String eventName, JSONObject properties) {
        try {
            Pair<String, JSONObject> event = new Pair<>(eventName, properties);
            if (eventQueue.size() >= maxQueueSize) {
                eventQueue.remove(0);
            }
            eventQueue.add(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean isDebugOrSessionActive() {
        // True when either flag is set. trackPage's main-thread check uses it to decide whether
        // campaigns may be reloaded.
        return debugMode || sessionStarted;
    }

    public void clearInAppMessages() {
        // Assigns a fresh list instead of clearing the old one, so a list already handed out by
        // getInAppMessages keeps its entries. clearEventQueue, clearWidgets and
        // clearGlobalProperties behave the same way.
        this.inAppMessages = new ArrayList<>();
    }

    public StudyTracker getEventTracker() {
        return eventTracker;
    }

    public void clearGlobalProperties() {
        this.globalProperties = new JSONObject();
    }

    public String getCurrentScreen() {
        return currentScreen;
    }

    public WidgetInsertTask.WidgetTaskListener getWidgetTaskListener() {
        return null;
    }

    public void clearEventQueue() {
        this.eventQueue = new ArrayList<>();
    }

    public void clearWidgets() {
        this.widgets = new ArrayList<>();
    }

    public List<PlotlineWidget.RefreshCallback> getWidgets() {
        return widgets;
    }

    public PlotlineLifecycleTracker getLifecycleTracker() {
        return lifecycleTracker;
    }

    public String getLocale() {
        return locale;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Example: maxSessions 3 and sessionCount 3 gives true, and sessionCount 2 gives false. With
     * maxSessions 0 the result is always false.
     */
    public boolean hasReachedMaxSessions() {
        try {
            if (this.maxSessions != 0 && this.sessionCount >= this.maxSessions) return true;
        } catch (Exception ignored) { }
        return false;
    }

    public List<FragmentRecord> getStories() {
        return stories;
    }

    public Set<String> getExcludedScreens() {
        return excludedScreens;
    }

    /**
     * Counts only while a cap is set, so the count starts from zero after a cap is configured.
     * resetSessionCount puts it back to zero.
     */
    public void incrementSessionCount() {
        try {
            if (this.maxSessions != 0) {
                this.sessionCount = this.sessionCount + 1;
                PlotlineLogger.log("Incremented Session Count:" + this.sessionCount);
            }
        } catch (Exception ignored) { }
    }

    public Map<String, Integer> getWidgetPriorities() {
        return widgetPriorities;
    }

    public List<WidgetEntity> getWidgetData() {
        return widgetData;
    }

    public void setWidgetData(List<WidgetEntity> widgets) {
        this.widgetData = widgets;
    }

    public Map<String, Double> getPreloadedHeights() {
        return preloadedHeights;
    }

    /** The inspector of the page on show. */
    public PageInspector getActiveView() {
        return session;
    }

    /** A campaign's redirect is about to open. */
    public void onRedirect() {
        PlotlineLogger.log("Campaign redirect");
    }

    /** A campaign's callback action ran. */
    public void onCallback() {
        PlotlineLogger.log("Campaign callback");
    }

    public Map<Pair<String, String>, ImageRegion> getPendingRequests() {
        return pendingRequests;
    }

    public Set<String> getPendingIds() {
        return pendingIds;
    }

    public HashMap<String, ArrayList<JSONObject>> getEventData() {
        return eventData;
    }

    public synchronized void initDatabase(Context context) {
        // The early return makes repeated calls reuse the first database. Because the method is
        // synchronized, two threads cannot both build it.
        if (userDatabase != null) return;

        // Create migrations
        Migration migration = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
                // Adds the timestamps column to events and creates widget_data, keyed by the
                // client element id.
                db.execSQL("ALTER TABLE events ADD COLUMN timestamps TEXT");
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`clientElementId` TEXT NOT NULL, `widgetData` TEXT, `lastUpdated` INTEGER, PRIMARY KEY(`clientElementId`))");
            }
        };

        Migration migration2 = new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
                // Creates the init_data table with an auto-incremented id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `init_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initData` TEXT)");
            }
        };

        Migration migration3 = new Migration(3, 4) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
                // Creates storyview, keyed by story id, and adds a properties column to events.
                db.execSQL("CREATE TABLE IF NOT EXISTS `storyview` (`storyId` TEXT NOT NULL PRIMARY KEY, `last_viewed_slide_index` INTEGER, `lastUpdated` INTEGER)");
                db.execSQL("ALTER TABLE events ADD COLUMN properties TEXT");
            }
        };
        Migration migration4 = new Migration(4, 5) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
                // Gives init_data the ttl and lastInitTime columns.
                db.execSQL("ALTER TABLE `init_data` ADD COLUMN `ttl` INTEGER");
                db.execSQL("ALTER TABLE `init_data` ADD COLUMN `lastInitTime` INTEGER");
            }
        };

        Migration migration5 = new Migration(5,6) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
                // Creates stored_events, with an auto-incremented event id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stored_events` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT, `eventProperties` TEXT, `timestamp` INTEGER)");
            }
        };

        // Built with the application context so the database holds no activity. The file name is
        // fixed, and a different name would open a separate, empty database.
        userDatabase = Room.databaseBuilder(context.getApplicationContext(), UserDatabase.class, "event-db-4")
                .addMigrations(migration, migration2, migration3, migration4, migration5)
                .build();
    }

    public List<Fragment> getFragments() {
        // Returns null unless a tracker exists and has a current activity; the fragments
        // themselves come from the tracker.
        return (lifecycleTracker != null && lifecycleTracker.getCurrentActivity() != null) ? lifecycleTracker.getFragments() : null;
    }

    public void addWidget(PlotlineWidget.RefreshCallback widgetListener) {
        try {
            // While in-app content is disabled, listeners are dropped rather than kept for later.
            if (!inAppDisabled) {
                this.widgets.add(widgetListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getActiveEventId() {
        return activeEventId;
    }

    public void resetSessionCount() {
        this.sessionCount = 0;
    }

    public UserDatabase getUserDatabase() {
        return userDatabase;
    }

    public void setUserId(String userid) {
        this.userId = userid;
    }

    public ConfigCache getConfigCache() {
        return configCache;
    }

    public void setExcludedScreens(Set<String> excludedScreens) {
        if(excludedScreens != null) {
            this.excludedScreens = excludedScreens;
        }
    }

    public UserProperties getUserProperties() {
        return userProperties;
    }

    public PageInspector getSession() {
        return session;
    }

    public void setEventData(HashMap<String, ArrayList<JSONObject>> eventData) {
        if(eventData != null) {
            this.eventData = eventData;
        }
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Stores the id and then calls the listener on the same thread with the new value. trackPage
     * calls this for every tracked screen.
     */
    public void setActiveEventId(String sesId) {
        this.activeEventId = sesId;
        if (eventListener != null) {
            eventListener.onScreenNameChanged(sesId);
        }
    }

    public Set<String> getAllowedEvents() {
        return allowedEvents;
    }

    public void setEventListener(FlowController.ScreenNameListener value) {
        this.eventListener = value;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setConfigCache(ConfigCache cc) {
        this.configCache = cc;
    }

    public ElementStore getSessionManager() {
        return sessionManager;
    }

    /**
     * Only fills the five fields of the shared user properties; nothing here sends them anywhere.
     */
    public void setUserDetails(String gender, String dob, String phone, String fname, String lname) {
        getUserProperties().setGender(gender);
        getUserProperties().setDob(dob);
        getUserProperties().setPhone(phone);
        getUserProperties().setFirstName(fname);
        getUserProperties().setLastName(lname);
    }

    public String getRenderMode() {
        return renderMode;
    }

    public void setBaseUrl(String urr) {
        this.baseUrl = urr;
    }

    /**
     * Sets the locale and stores it in preferences
     */
    public static void updateLocale(Context context, String locale) {
        // A null locale is ignored. setLocale also posts the locale as a user attribute, and the
        // value is then written to preferences under the key "locale".
        if (locale != null) {
            getInstance().setLocale(locale);
            PreferenceStore.write(context, "locale", locale);
        }
    }

    /**
     * Enables or disables analytics
     */
    public static void setAnalyticsEnabled(boolean enable) {
        getInstance().analyticsEnabled = enable;
    }

    /**
     * Sets whether a session has started
     */
    public static void setSessionStarted(Boolean startStatus) {
        // The flag is stored before anything else. When it is true, campaigns reload and the
        // current page inspector starts. If no page has been tracked yet, session is null; the
        // exception from the start call is printed, but the flag stays set and the reload has
        // already run.
        try{
            getInstance().sessionStarted = startStatus;
            if(startStatus){
                PlotlineLifecycleTracker.reloadCampaigns();
                getInstance().getSession().start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Register event
     */
    public static void trackEvent(String eventName) {
        if (eventName != null) {
            PlotlineEvents.trackEvent(eventName);
        }
    }

    /**
     * Register event
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        if (eventName != null) {
            PlotlineEvents.trackEventWithProperties(eventName, properties);
        }
    }

    /**
     * Track a screen
     */
    public static void trackPage(String screenName) {
        if (screenName != null) {
            // Passes no activity, so the new page inspector is attached to null.
            trackPage(screenName, null);
        }
    }

    /**
     * Track a screen
     */
    public static void trackPage(String screenName, Activity activity) {
        if (screenName != null) {
            // Example: "home" becomes "a:home", while "a:home" stays as it is, so both spellings
            // reach the same id.
            if (!screenName.startsWith("a:")) screenName = "a:" + screenName; // Check if screen name starts with a:, if not add a:
            getInstance().setActiveEventId(screenName);
            trackEvent(screenName);
            // The previous inspector is finished before the new one replaces it, so only one page
            // inspector is active at a time.
            if (getInstance().session != null) getInstance().session.finish(true);
            getInstance().session = new PageInspector(screenName);
            getInstance().session.attach(activity);
            try {
                String finalScreenName = screenName;
                // Posted to the main looper, so the campaign check runs after the current
                // main-thread work and reads the campaign state as it is then.
                new Handler(Looper.getMainLooper())
                        .post(() ->{
                            try {
                                // Reload campaigns when the current campaign does not cover this screen
                                if(getInstance().isDebugOrSessionActive()) {
                                    Campaign currentCampaign = FlowController.getInstance().currentCampaign;
                                    // Reloads only when a campaign with entries and a screen list
                                    // is active and this screen is not in that list. Example: with
                                    // screens ["a:home"], tracking "a:cart" triggers a reload, and
                                    // tracking "a:home" does not.
                                    if(currentCampaign != null && !currentCampaign.entries.isEmpty() && currentCampaign.screens != null){
                                        if (!currentCampaign.screens.contains(finalScreenName)) {
                                            PlotlineLifecycleTracker.reloadCampaigns();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts tracking a screen of the resumed activity
     */
    public static void startTracking(String screenName) {
        // Uses the activity the tracker reports, which may be null before any activity has been
        // recorded.
        trackPage(screenName, getInstance().getCurrentActivity());
    }

    /**
     * Identifies the user: the values become the user's attributes
     */
    public static void sendUserData(JSONObject data) {
        // Sends the values as user attributes, the same way setAttributes does.
        setAttributes(data);
    }

    /**
     * Register event with its properties
     */
    public static void recordEventWithProperties(String eventName, JSONObject properties) {
        trackEvent(eventName, properties);
    }

    /**
     * Send attributes
     */
    public static void setAttributes(JSONObject properties) {
        if (properties != null) {
            // A null object is ignored; otherwise the whole object goes to the event sender.
            PlotlineEventSender.post(properties);
        }
    }

    /**
     * Set up the SDK
     */
    public static void init(Context context, String apiKey) {
        // Calls the three-argument init with an empty user id.
        init(context, apiKey, "");
    }


    /**
     * Set up the SDK
     */
    public static void init(Context context, String apiKey, String userId) {
        // Set up base app
        if (context != null && context.getApplicationContext() != null && getInstance().lifecycleTracker == null){
            // The null check on lifecycleTracker in the condition means only the first init
            // creates and registers a tracker, so the lifecycle callbacks are never registered
            // twice.
            getInstance().lifecycleTracker = new PlotlineLifecycleTracker();
            // The cast requires the application context to be an Application.
            Application app = (Application) context.getApplicationContext();
            Activity current = PlotlineEvents.findActivity(context);
            if(current != null && getInstance().lifecycleTracker != null){
                try {
                    // The current activity is recorded on the main thread, after init returns,
                    // because the post is queued and not run at once.
                    new Handler(Looper.getMainLooper())
                            .post(() ->{
                                try {
                                    getInstance().lifecycleTracker.setCurrentActivity(current);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
            if(getInstance().lifecycleTracker != null){
                app.registerActivityLifecycleCallbacks(getInstance().lifecycleTracker);
            }
        }
        // Runs on every init call, even when the context is null or the tracker already existed.
        getInstance().getKeyValueStore().initialize(context, userId);
        // The message helper gets the user id that the key-value store reports after
        // initialization, and is set up only when both the context and the API key are non-null.
        if (context != null && apiKey != null) {
            MessageHelper.initialize(context, apiKey, getInstance().getKeyValueStore().getUserId());
        }
    }

    public static void processInboxData(JSONObject info) {
        // Null data is ignored; otherwise the inbox handler processes it.
        if (info != null) {
            getInstance().inboxHandler.handle(info);
        }
    }

    public void setAllowedEvents(Set<String> allowed) {
        // As with the other set-valued setters here, a null argument leaves the current set in
        // place.
        if(allowed != null) {
            this.allowedEvents = allowed;
        }
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setInAppDisabled(Boolean bool) {
        this.inAppDisabled = bool;
    }

    public void setOptInStatus(Boolean status) {
        optInStatus = status;
    }

    public void setAppLaunchCount(int count) {
        this.appLaunchCount = count;
    }

    public void setSessionData(JSONObject data) {
        this.sessionData = data;
    }

    public void setRetryInterval(long interval) {
        this.retryInterval = interval;
    }

    public void setSessionTimeout(long timeout) {
        this.sessionTimeout = timeout;
    }

    public void setMaxSessions(int maxSessions) {
        this.maxSessions = maxSessions;
    }

    public void setStoriesEnabled(Boolean enabled) {
        this.storiesEnabled = enabled;
    }

    public void setWidgetsEnabled(Boolean enabled) {
        this.widgetsEnabled = enabled;
    }

    public void setEventBlacklist(Set<String> blacklist) {
        if(blacklist != null) {
            this.eventBlacklist = blacklist;
        }
    }

    public void setEventWhitelist(Set<String> whitelist) {
        if(whitelist != null) {
            this.eventWhitelist = whitelist;
        }
    }

    public void setCurrentSessionId(int sessionId) {
        currentSessionId = sessionId;
    }

    public void setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setCurrentScreen(String currentScreen) {
        this.currentScreen = currentScreen;
    }

    public void setCampaigns(List<CampaignData> campaigns){
        this.campaigns = campaigns;
    }

    public void setLocale(String locale) {
        // Besides storing the locale, posts it as a "locale" user attribute; a JSON error skips
        // the post but keeps the stored value.
        this.locale = locale;
        try {
            setAttributes((new JSONObject()).put("locale", locale));
        } catch (JSONException ignored){}
    }

    public void setSeenEvents(Set<String> seenEvents) {
        if(seenEvents != null) {
            this.seenEvents = seenEvents;
        }
    }

    public void setNetworkType(String networkType) {
        // A null value keeps the previous type, which starts as "NONE".
        if (networkType != null) {
            this.networkType = networkType;
        }
    }
}
