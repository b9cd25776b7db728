// Stand-in for the Appboy (Braze) marketing SDK entry point: keeps events, users and the push token in memory.
package com.appboy;

import android.content.Context;

import com.appboy.models.outgoing.AppboyProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per process: {@link #getInstance} returns it, and a subclass created with
 * {@code new} becomes it. Nothing leaves the device; tests read back what was logged.
 */
public class Appboy {

    /** A custom event as it was logged: its name and a copy of its properties (empty if none). */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> properties;

        LoggedEvent(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return name + properties;
        }
    }

    private static Appboy instance;

    private final Context context;
    private final List<LoggedEvent> events = new ArrayList<>();
    private final Map<String, AppboyUser> usersById = new HashMap<>();
    private AppboyUser currentUser = new AppboyUser(null);
    private String pushToken;
    private int openSessions;

    public Appboy(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        synchronized (Appboy.class) {
            instance = this;
        }
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            new Appboy(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void logCustomEvent(String eventName) {
        logCustomEvent(eventName, null);
    }

    public synchronized void logCustomEvent(String eventName, AppboyProperties properties) {
        if (eventName == null || eventName.trim().isEmpty()) {
            return;
        }
        Map<String, Object> copy = properties == null
                ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(properties.asMap());
        events.add(new LoggedEvent(eventName, copy));
    }

    /** The user that attributes go to; anonymous (null id) until {@link #changeUser} names one. */
    public synchronized AppboyUser getCurrentUser() {
        return currentUser;
    }

    /** Switches to the user with this id, keeping each user's attributes apart. */
    public synchronized void changeUser(String userId) {
        if (userId == null || userId.isEmpty() || userId.equals(currentUser.getUserId())) {
            return;
        }
        AppboyUser user = usersById.get(userId);
        if (user == null) {
            user = new AppboyUser(userId);
            usersById.put(userId, user);
        }
        currentUser = user;
    }

    public synchronized void registerAppboyPushMessages(String registrationId) {
        pushToken = registrationId;
    }

    public synchronized String getPushToken() {
        return pushToken;
    }

    public synchronized List<LoggedEvent> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    synchronized void openSession() {
        openSessions++;
    }

    synchronized void closeSession() {
        if (openSessions > 0) {
            openSessions--;
        }
    }

    /** True while an activity started under the session callbacks has not stopped yet. */
    public synchronized boolean isSessionOpen() {
        return openSessions > 0;
    }
}
