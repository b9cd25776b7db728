/*
 * Turns incoming links into in-app navigation. Links from a push payload or a UriAction are
 * dispatched at once. Links from a launch intent or the static handle method are parked in
 * pendingIntent, with their query parameters copied into extras, until a host activity calls
 * handlePendingIntent, which clears the slot before dispatching. Every dispatch goes through
 * dispatchDeepLink, which asks the DeepLinkRegistry to resolve the uri and extras and then either
 * navigates or shows an unknown-deeplink message.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.activity.BaseActivity;
import ae.velvolix.deeplinks.DeepLink;
import ae.velvolix.fcm.DeepLinkPushMessage;
import ae.velvolix.fcm.PushMessage;
import ae.velvolix.fcm.PushMessageParser;
import ae.velvolix.utils.EkarExtensionKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import com.adjust.sdk.Adjust;
import com.appboy.ui.actions.UriAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/**
 * Responsible for deep link dispatch: routes incoming navigation actions to app components.
 */
public final class DeepLinkHandler {
    /**
     * Consulted by dispatchDeepLink to turn a uri plus extras into a DeepLink, or null when
     * nothing matches.
     */
    @NotNull
    public final DeepLinkRegistry deepLinks;

    /**
     * Gets an error line when an incoming intent yields no link, and verbose lines with the stored
     * data and params.
     */
    @NotNull
    public final Timber.LogTree log;

    /**
     * Used only for intents that carry a "data" extra, to read the deep link out of the push
     * payload.
     */
    @NotNull
    public final PushMessageParser pushMessageFactory;

    /**
     * A single slot: a newer handleIncomingIntent or handle call overwrites a link that was never
     * dispatched, and handlePendingIntent empties it.
     */
    @Nullable
    public Intent pendingIntent;

    public DeepLinkHandler(@NotNull DeepLinkRegistry deepLinks, @NotNull Timber.LogTree log, @NotNull PushMessageParser pushMessageFactory) {
        Intrinsics.checkNotNullParameter(deepLinks, "deepLinks");
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(pushMessageFactory, "pushMessageFactory");
        this.deepLinks = deepLinks;
        this.log = log;
        this.pushMessageFactory = pushMessageFactory;
    }

    /**
     * Each query parameter becomes one string entry; for "?id=7&tab=info" the bundle holds id="7"
     * and tab="info", a uri without a query yields an empty bundle, and a repeated name keeps only
     * the first value that getQueryParameter returns.
     */
    public final Bundle queryParamsToBundle(Uri uri) {
        Set<String> parameterNames = uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue(parameterNames, "getQueryParameterNames(...)");
        Set<String> names = parameterNames;
        Collection<Pair<String, String>> pairList = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
        for (String name : names) {
            pairList.add(PairUtils.of(name, uri.getQueryParameter(name)));
        }
        Pair[] pairs = pairList.toArray(new Pair[0]);
        // bundleOf takes varargs, so the pairs are collected in a list and then passed on as an
        // array.
        return BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
    }

    /**
     * The map keeps the bundle's key order and its raw values; in this class it is used only to
     * build the verbose log line.
     */
    public final Map<String, Object> bundleToMap(Bundle bundle) {
        Set keys = bundle.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "keySet(...)");
        // Capacity is mapCapacity of the key count but at least 16; for 3 keys mapCapacity gives 3
        // / 0.75 + 1 = 5, which is raised to 16.
        Map result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10)), 16));
        for (Object key : keys) {
            result.put(key, bundle.get((String) key));
        }
        return result;
    }

    public final void handlePush(@NotNull BaseActivity activity, @NotNull DeepLinkPushMessage push) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(push, "push");
        Uri uri = Uri.parse(push.getDeepLink());
        dispatchDeepLink(activity, uri, queryParamsToBundle(uri));
    }

    public final boolean handleUriAction(@NotNull AppCompatActivity activity, @NotNull UriAction uriAction) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uriAction, "uriAction");
        Uri uri = uriAction.getUri();
        Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
        Bundle extras = queryParamsToBundle(uri);
        Bundle extras2 = uriAction.getExtras();
        // Query parameters are added to the bundle that getExtras returned, replacing any extra
        // with the same name.
        extras2.putAll(extras);
        Uri uri2 = uriAction.getUri();
        Intrinsics.checkNotNullExpressionValue(uri2, "getUri(...)");
        return dispatchDeepLink(activity, uri2, uriAction.getExtras());
    }

    /**
     * Dispatches the intent stored by handleIncomingIntent, if any, and clears it.
     */
    public final boolean handlePendingIntent(@NotNull AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = this.pendingIntent;
        if (intent == null) {
            return false;
        }
        // The slot is cleared before dispatch, so a second call returns false even if navigation
        // fails.
        this.pendingIntent = null;
        Uri data = intent.getData();
        // Every intent stored by this class has its data set, by setData in handleIncomingIntent
        // or by the Intent constructor in handle.
        Intrinsics.checkNotNull(data);
        return dispatchDeepLink(activity, data, intent.getExtras());
    }

    public final boolean hasPushData(Intent intent) {
        Bundle extras = intent.getExtras();
        // A "data" extra marks the intent as a push payload.
        return extras != null && extras.containsKey("data");
    }

    public final boolean isAppboyIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String source = extras != null ? extras.getString("source") : null;
        // areEqual also handles a missing extras bundle or source, which both compare as null and
        // give false.
        return Intrinsics.areEqual(source, "Appboy");
    }

    /**
     * Navigates to the deep link matching the uri; shows an error when none matches.
     */
    public final boolean dispatchDeepLink(@NotNull AppCompatActivity activity, @NotNull Uri uri, @Nullable Bundle extras) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uri, "uri");
        DeepLink deepLink = this.deepLinks.resolve(uri, extras);
        // unit is non-null only when a DeepLink was found and navigated, and that becomes the
        // return value.
        Unit unit = null;
        if (deepLink != null) {
            deepLink.navigate(activity, extras);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            EkarExtensionKt.showMessage(activity, R.string.err_unknown_deeplink);
        }
        return unit != null;
    }

    /**
     * A link that reaches a screen outside the host activities: it is kept, with its query
     * parameters as extras, for the next host activity's handlePendingIntent. Null is ignored.
     */
    public static void handle(@Nullable String link) {
        if (link == null) {
            return;
        }
        // Being static, this method fetches the shared handler from Koin; unlike
        // handleIncomingIntent it neither reports to Adjust nor logs.
        DeepLinkHandler handler = org.koin.java.KoinJavaComponent.get(DeepLinkHandler.class);
        Uri uri = Uri.parse(link);
        handler.pendingIntent = new Intent(Intent.ACTION_VIEW, uri).putExtras(handler.queryParamsToBundle(uri));
    }

    /**
     * Works out the deep link of an incoming intent and keeps it for handlePendingIntent.
     */
    public final void handleIncomingIntent(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Uri uri = intent.getData();
        String string = null;
        // An intent's own data wins; only without it are the Appboy source and then the push
        // payload tried, in that order.
        if (uri == null) {
            try {
                if (isAppboyIntent(intent)) {
                    uri = Uri.parse("sampleapp://app.example/silent");
                } else if (hasPushData(intent)) {
                    PushMessage pushMsg = this.pushMessageFactory.fromIntent(intent);
                    if (pushMsg instanceof DeepLinkPushMessage) {
                        Uri parse = Uri.parse(((DeepLinkPushMessage) pushMsg).getDeepLink());
                        uri = parse;
                    } else {
                        // Thrown so that this case, like the one below, falls into the shared
                        // catch, which logs the message and leaves pendingIntent unchanged.
                        throw new IllegalStateException("data should contain a deep_link".toString());
                    }
                } else {
                    throw new IllegalStateException("unknown intent".toString());
                }
            } catch (IllegalStateException e) {
                Timber.LogTree tree = this.log;
                String message = e.getMessage();
                if (message != null) {
                    string = message;
                } else {
                    // A message-less exception is logged as the text "null".
                    string = "null";
                }
                tree.error(string);
                uri = null;
            }
        }
        if (uri != null) {
            // Only a resolved link is reported to Adjust, just before it is stored.
            Adjust.appWillOpenUrl(uri, context);
            Bundle queryExtras = queryParamsToBundle(uri);
            // A copy of the original intent keeps its extras, gains the query parameters on top
            // (same names replaced) and takes the resolved uri as its data.
            Intent pushIntent = new Intent(intent).putExtras(queryExtras).setData(uri);
            this.log.verbose("push data: " + pushIntent.getData());
            Timber.LogTree tree2 = this.log;
            StringBuilder sb = new StringBuilder().append("push params: ");
            Bundle extras = pushIntent.getExtras();
            tree2.verbose(sb.append(extras != null ? bundleToMap(extras) : null).toString());
            this.pendingIntent = pushIntent;
        }
    }
}
