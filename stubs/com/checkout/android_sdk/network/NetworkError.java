// Stand-in for the Checkout.com Frames SDK's network failure.
package com.checkout.android_sdk.network;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
