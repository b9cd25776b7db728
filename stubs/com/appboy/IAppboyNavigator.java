// Stand-in for the Appboy (Braze) SDK's navigator contract, which the app's own navigators implement.
package com.appboy;

import android.content.Context;

import com.appboy.ui.actions.UriAction;

/** Opens the URI of a marketing message (push or in-app) the way the app wants. */
public interface IAppboyNavigator {
    void gotoUri(Context context, UriAction uriAction);
}
