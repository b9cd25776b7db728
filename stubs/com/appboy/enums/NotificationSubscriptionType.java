// Stand-in for the Appboy (Braze) SDK's e-mail/push subscription states.
package com.appboy.enums;

public enum NotificationSubscriptionType {
    SUBSCRIBED,
    UNSUBSCRIBED
}
