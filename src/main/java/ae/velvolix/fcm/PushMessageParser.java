/*
 * Turns push payloads into typed PushMessage objects in two passes: the raw JSON string is first
 * read as a tree so resolveMessageClass can pick a class from its type and keys, then Gson reads
 * it again into that class. The entry points fromIntent, fromRemoteMessage and
 * fromRemoteMessageWithFallback each find the JSON in a different place and call parseMessage.
 * Each then hands the result to withTitleAndBody, which copies notification text onto messages
 * that accept it.
 */
package ae.velvolix.fcm;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import org.norvevik.f.messaging.RemoteMessage;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MutablePushMessage;
import kotlin.text.StringsKt;

public final class PushMessageParser {
    @NotNull
    public final Gson gson;

    public PushMessageParser(@NotNull Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    /**
     * Precondition: json has a type key. Checks run in a fixed order and the first hit wins:
     * NEARBY_VEHICLE_NOTIFIED, then a non-empty deep_link, then login with or without
     * category_code, else PushMessageBase. Example: {"type":"order_pending","login":"a"} gives
     * OrderNotification, while adding "deep_link":"x" gives DeepLinkPushMessage.
     */
    public final Class<? extends PushMessage> resolveMessageClass(JsonObject json) throws IllegalStateException {
        String typeName = json.get("type").getAsString();
        Intrinsics.checkNotNullExpressionValue(typeName, "getAsString(...)");
        PushMessage.Type type = null;
        PushMessage.Type[] typeArray = PushMessage.Type.values();
        int n = typeArray.length;
        int i = 0;
        while (i < n) {
            PushMessage.Type candidate = typeArray[i];
            if (StringsKt.equals(candidate.toString(), typeName, true)) {
                type = candidate;
                break;
            }
            ++i;
        }
        // Unknown types fall back to the first constant
        type = type != null ? type : ArraysKt.first(PushMessage.Type.values());
        if (type == PushMessage.Type.NEARBY_VEHICLE_NOTIFIED) {
            return VehicleProximityNotification.class;
        }
        if (json.has("deep_link")) {
            CharSequence deepLink = json.get("deep_link").getAsString();
            // An empty deep_link string does not count, so {"deep_link":""} falls through to the
            // login checks.
            if (deepLink != null && deepLink.length() != 0) {
                return DeepLinkPushMessage.class;
            }
        }
        return json.has("login") ? (json.has("category_code") ? CustomerNotification.class : OrderNotification.class) : PushMessageBase.class;
    }

    public final PushMessage parseMessage(String raw) {
        // The tree is parsed only for class selection; the second fromJson reads the same string
        // again into the chosen type.
        JsonObject object = gson.fromJson(raw, JsonObject.class);
        return gson.fromJson(raw, resolveMessageClass(object));
    }

    @Nullable
    public final PushMessage fromIntent(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        // The JSON lives as a string under the data extra, while title and body come from separate
        // intent extras and default to empty strings.
        String data = bundle.getString("data");
        if (data == null) {
            return null;
        }
        PushMessage pushMessage = parseMessage(data);
        if (pushMessage == null) {
            return null;
        }
        String title = intent.getStringExtra("title");
        if (title == null) {
            title = "";
        }
        String body = intent.getStringExtra("body");
        if (body == null) {
            body = "";
        }
        return withTitleAndBody(pushMessage, title, body);
    }

    @Nullable
    public final PushMessage fromRemoteMessage(@NotNull RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        // Only the data entry of the message's data map is parsed; title and body come from the
        // notification part.
        String data = remoteMessage.getData().get("data");
        if (data == null) {
            return null;
        }
        PushMessage pushMessage = parseMessage(data);
        if (pushMessage == null) {
            return null;
        }
        // Unlike fromRemoteMessageWithFallback, a missing notification title or body becomes ""
        // here.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String rawTitle = notification != null ? notification.getTitle() : null;
        String title = rawTitle != null ? rawTitle : "";
        String rawBody = notification != null ? notification.getBody() : null;
        String body = rawBody != null ? rawBody : "";
        return withTitleAndBody(pushMessage, title, body);
    }

    public final PushMessage withTitleAndBody(PushMessage message, String title, String body) {
        // Messages not implementing MutablePushMessage are returned untouched; others are modified
        // in place and the same instance is returned.
        if (!(message instanceof MutablePushMessage)) return message;
        PushMessage pushMessage = message;
        ((MutablePushMessage)pushMessage).setTitle(title);
        ((MutablePushMessage)pushMessage).setBody(body);
        return message;
    }

    @Nullable
    public final PushMessage fromRemoteMessageWithFallback(@NotNull RemoteMessage remoteMessage) {
        try {
            Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
            Map<String, String> map = remoteMessage.getData();
            String deepLink = map.get("deep_link");
            if (deepLink == null) {
                deepLink = "";
            }

            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String localTitle;
            // The title falls back from the notification title to the data key
            // gcm.notification.title and then to the literal No Title; the body follows the same
            // chain, ending in No Message.
            if (notification == null || (localTitle = notification.getTitle()) == null) {
                localTitle = map.get("gcm.notification.title");
                if (localTitle == null) {
                    localTitle = "No Title";
                }
            }

            notification = remoteMessage.getNotification();
            String localBody;
            if (notification == null || (localBody = notification.getBody()) == null) {
                localBody = map.get("gcm.notification.body");
                if (localBody == null) {
                    localBody = "No Message";
                }
            }

            String type = map.get("type");
            // A missing type becomes an empty string, which matches no constant and so resolves to
            // UNKNOWN in resolveMessageClass.
            if (type == null) {
                type = "";
            }

            JSONObject json = new JSONObject();
            json.put("deep_link", deepLink);
            json.put("type", type);
            String raw = json.toString();
            Intrinsics.checkNotNullExpressionValue(raw, "toString(...)");
            PushMessage pushMessage = parseMessage(raw);
            if (pushMessage == null) {
                return null;
            }
            return this.withTitleAndBody(pushMessage, localTitle, localBody);
        } catch (Throwable thrown) {
            // Any failure, including a JSONException from put, propagates unchanged; the throw
            // keyword only satisfies the compiler's flow analysis, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
