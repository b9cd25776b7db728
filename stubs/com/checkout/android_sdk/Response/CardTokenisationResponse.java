// Stand-in for the Checkout.com Frames SDK's tokenisation success answer.
package com.checkout.android_sdk.Response;

public class CardTokenisationResponse {

    private final String token;
    private final String last4;

    public CardTokenisationResponse(String token, String last4) {
        this.token = token;
        this.last4 = last4;
    }

    public String getToken() {
        return token;
    }

    public String getLast4() {
        return last4;
    }
}
