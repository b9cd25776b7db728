// Stand-in for the Appboy (Braze) SDK's navigator holder: the app installs its own navigator here.
package com.appboy.ui;

import android.content.Context;

import com.appboy.IAppboyNavigator;
import com.appboy.ui.actions.UriAction;

/** Without a custom navigator, a URI is simply executed (web view for web links, else ACTION_VIEW). */
public class AppboyNavigator implements IAppboyNavigator {

    private static volatile IAppboyNavigator custom;
    private static final AppboyNavigator DEFAULT = new AppboyNavigator();

    public static void setAppboyNavigator(IAppboyNavigator navigator) {
        custom = navigator;
    }

    public static IAppboyNavigator getAppboyNavigator() {
        IAppboyNavigator navigator = custom;
        return navigator != null ? navigator : DEFAULT;
    }

    @Override
    public void gotoUri(Context context, UriAction uriAction) {
        uriAction.execute(context);
    }
}
