package ae.velvolix.fragments.payment.card_handler;

import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.network.NetworkError;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Turns the SDK's three callbacks into a CardTokenResult that resumes the waiting coroutine. Errors
 * become results marked FALSE rather than exceptions, and each result carries the checkout id.
 */
public final class TokenListener implements CheckoutAPIClient.OnTokenGenerated {
    public final CancellableContinuation<CardTokenResult> continuation;
    public final CheckoutCardHandler checkoutCardHandler;

    @SuppressWarnings("unchecked")
    public TokenListener(CancellableContinuation<? super CardTokenResult> continuation,
            CheckoutCardHandler checkoutCardHandler) {
        // Only CardTokenResult values are ever passed in, and any ? super CardTokenResult continuation
        // accepts them, so this narrowing cast holds.
        this.continuation = (CancellableContinuation<CardTokenResult>) continuation;
        this.checkoutCardHandler = checkoutCardHandler;
    }

    @Override
    public void onError(CardTokenisationFail error) {
        // The third field holds the error type on failure and the token on success.
        continuation.resumeWith(
                new CardTokenResult(Boolean.FALSE, checkoutCardHandler.getCheckoutData().getChannelId(), error.getErrorType()));
    }

    @Override
    public void onNetworkError(NetworkError error) {
        continuation.resumeWith(
                new CardTokenResult(Boolean.FALSE, checkoutCardHandler.getCheckoutData().getChannelId(), error.getMessage()));
    }

    @Override
    public void onTokenGenerated(CardTokenisationResponse token) {
        continuation.resumeWith(
                new CardTokenResult(Boolean.TRUE, checkoutCardHandler.getCheckoutData().getChannelId(), token.getToken()));
    }
}
