// Stand-in for the Appboy (Braze) SDK's in-app message listener contract (the tree calls no member of it).
package com.appboy.ui.inappmessage.listeners;

/** Marker for the app's in-app message listener; the stand-in shows no in-app messages. */
public interface IInAppMessageManagerListener {
}
