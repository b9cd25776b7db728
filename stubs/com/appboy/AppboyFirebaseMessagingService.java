// Stand-in for the Appboy (Braze) SDK's FCM service: recognises the SDK's own pushes and keeps them in memory.
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A push belongs to the marketing SDK when its data says {@code source=Appboy}, the same mark the
 * app checks on the intents such pushes open.
 */
public class AppboyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String SOURCE_KEY = "source";
    public static final String SOURCE_VALUE = "Appboy";

    private static final List<Map<String, String>> handled = new ArrayList<>();

    /** True (and the data is kept) for the SDK's own pushes; false for any other message. */
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return false;
        }
        Map<String, String> data = remoteMessage.getData();
        if (data == null || !SOURCE_VALUE.equals(data.get(SOURCE_KEY))) {
            return false;
        }
        synchronized (handled) {
            handled.add(new HashMap<>(data));
        }
        return true;
    }

    public static List<Map<String, String>> getHandledMessages() {
        synchronized (handled) {
            return new ArrayList<>(handled);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        handleBrazeRemoteMessage(this, remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        Appboy.getInstance(this).registerAppboyPushMessages(token);
    }
}
