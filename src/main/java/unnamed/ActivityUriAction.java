/*
 * Sends URI actions through the hosting activity instead of starting intents straight from the
 * context. Web-view opens, and action-view opens of http or https URIs, are launched through the
 * activity's web-view launcher. Any other URI is handed to the deep-link handler together with
 * this action.
 */
package unnamed;

import ae.velvolix.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appboy.ui.actions.UriAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

public final class ActivityUriAction extends UriAction {
    @NotNull
    public final BaseActivity activity;

    @NotNull
    public final DeepLinkHandler deepLinkHandler;

    public ActivityUriAction(
            @NotNull UriAction action,
            @NotNull BaseActivity activity,
            @NotNull DeepLinkHandler deepLinkHandler) {
        super(action);
        this.activity = activity;
        this.deepLinkHandler = deepLinkHandler;
    }

    @Override
    public void openUriWithWebViewActivity(@NotNull Context context, @NotNull Uri uri, @Nullable Bundle extras) {
        Intent launchIntent = getWebViewActivityIntent(context, uri, extras);
        // The context only builds the intent; the launch goes through the activity's launcher, not
        // through the context.
        activity.getWebViewLauncher().launch(launchIntent);
    }

    @Override
    public void openUriWithActionView(@NotNull Context context, @NotNull Uri uri, @Nullable Bundle extras) {
        if (isHttpScheme(uri)) {
            Intent actionViewIntent = getActionViewIntent(context, uri, extras);
            activity.getWebViewLauncher().launch(actionViewIntent);
        } else {
            // The handler receives this action itself, not the URI, so it sees the same action the
            // activity got.
            deepLinkHandler.handleUriAction(activity, this);
        }
    }

    public final boolean isHttpScheme(Uri uri) {
        // A null scheme becomes the string "null" and fails the test; the match is case-sensitive,
        // so "https" passes but "HTTP" does not.
        return StringsKt.startsWith(String.valueOf(uri.getScheme()), "http", false);
    }
}
