// Stand-in for the Checkout.com Frames SDK's environment choice.
package com.checkout.android_sdk.Utils;

public enum Environment {
    SANDBOX,
    LIVE
}
