// Stand-in for the Checkout.com Frames SDK's tokenisation failure answer.
package com.checkout.android_sdk.Response;

import java.util.ArrayList;
import java.util.List;

public class CardTokenisationFail {

    private final String requestId;
    private final String errorType;
    private final List<String> errorCodes;

    public CardTokenisationFail(String requestId, String errorType, List<String> errorCodes) {
        this.requestId = requestId;
        this.errorType = errorType;
        this.errorCodes = errorCodes == null ? new ArrayList<String>() : new ArrayList<>(errorCodes);
    }

    public String getRequestId() {
        return requestId;
    }

    public String getErrorType() {
        return errorType;
    }

    public List<String> getErrorCodes() {
        return new ArrayList<>(errorCodes);
    }

    @Override
    public String toString() {
        return errorType + " " + errorCodes;
    }
}
