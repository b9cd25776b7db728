// Stand-in for the Appboy (Braze) SDK's URI action: opens a message's link in a web view or by ACTION_VIEW.
package com.appboy.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * A link with its extras. Web links meant for a web view go to an ACTION_VIEW intent kept inside
 * the app's own package; any other link goes to a plain ACTION_VIEW intent.
 */
public class UriAction {

    /** Set on the web-view intent, so the app's web screen can tell it apart. */
    public static final String EXTRA_OPEN_IN_WEBVIEW = "com.appboy.ui.actions.OPEN_IN_WEBVIEW";

    private final Uri uri;
    private final Bundle extras;
    private final boolean useWebView;

    public UriAction(Uri uri, Bundle extras, boolean useWebView) {
        this.uri = uri;
        this.extras = extras != null ? new Bundle(extras) : new Bundle();
        this.useWebView = useWebView;
    }

    /** A copy with the same link and flag and its own copy of the extras. */
    public UriAction(UriAction original) {
        this(original.uri, original.extras, original.useWebView);
    }

    public Uri getUri() {
        return uri;
    }

    /** Never null; changes to it are seen by later calls. */
    public Bundle getExtras() {
        return extras;
    }

    public boolean getUseWebView() {
        return useWebView;
    }

    public void execute(Context context) {
        String scheme = uri.getScheme();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if (useWebView && web) {
            openUriWithWebViewActivity(context, uri, extras);
        } else {
            openUriWithActionView(context, uri, extras);
        }
    }

    public void openUriWithWebViewActivity(Context context, Uri uri, Bundle extras) {
        context.startActivity(getWebViewActivityIntent(context, uri, extras));
    }

    public void openUriWithActionView(Context context, Uri uri, Bundle extras) {
        context.startActivity(getActionViewIntent(context, uri, extras));
    }

    protected Intent getWebViewActivityIntent(Context context, Uri uri, Bundle extras) {
        Intent intent = getActionViewIntent(context, uri, extras);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OPEN_IN_WEBVIEW, true);
        return intent;
    }

    protected Intent getActionViewIntent(Context context, Uri uri, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
