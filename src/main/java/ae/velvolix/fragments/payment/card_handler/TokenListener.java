package ae.velvolix.fragments.payment.card_handler;

import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.network.NetworkError;

import kotlinx.coroutines.CancellableContinuation;
import unnamed.TokenResult;

/**
 * Turns the SDK's three callbacks into a TokenResult that resumes the waiting coroutine. Errors
 * become results marked FALSE rather than exceptions, and each result carries the checkout id.
 */
public final class TokenListener implements CheckoutAPIClient.OnTokenGenerated {
    public final CancellableContinuation<TokenResult> continuation;
    public final CheckoutCardHandler checkoutCardHandler;

    @SuppressWarnings("unchecked")
    public TokenListener(CancellableContinuation<? super TokenResult> continuation,
            CheckoutCardHandler checkoutCardHandler) {
        // Only TokenResult values are ever passed in, and any ? super TokenResult continuation
        // accepts them, so this narrowing cast holds.
        this.continuation = (CancellableContinuation<TokenResult>) continuation;
        this.checkoutCardHandler = checkoutCardHandler;
    }

    @Override
    public void onError(CardTokenisationFail error) {
        // The third field holds the error type on failure and the token on success.
        continuation.resumeWith(
                new TokenResult(Boolean.FALSE, checkoutCardHandler.getCheckoutData().getId(), error.getErrorType()));
    }

    @Override
    public void onNetworkError(NetworkError error) {
        continuation.resumeWith(
                new TokenResult(Boolean.FALSE, checkoutCardHandler.getCheckoutData().getId(), error.getMessage()));
    }

    @Override
    public void onTokenGenerated(CardTokenisationResponse token) {
        continuation.resumeWith(
                new TokenResult(Boolean.TRUE, checkoutCardHandler.getCheckoutData().getId(), token.getToken()));
    }
}
