package ae.velvolix.fragments.payment.card_handler;

import android.content.Context;

import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Utils.Environment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ChannelProvider;
import unnamed.DebugFlags;
import unnamed.TokenResult;

/**
 * Tokenises cards through one Checkout SDK client created per handler.
 */
public final class CheckoutCardHandler implements CardHandler<CardTokenisationRequest> {
    @NotNull
    public final ChannelProvider checkoutData;

    @NotNull
    public final CheckoutAPIClient client;

    public CheckoutCardHandler(@NotNull Context context, @NotNull ChannelProvider checkoutData) {
        // Assign this before building the client. The next line reads the key through
        // getCheckoutData(), which would otherwise still see null here.
        this.checkoutData = checkoutData;
        client = new CheckoutAPIClient(context, getCheckoutData().getKey(), getEnvironment());
    }

    @Override
    @Nullable
    public Object generateToken2(@NotNull CardHandler.Params params, @NotNull Continuation<? super TokenResult> continuation) {
        // Suspends until the token listener resumes the continuation
        CancellableContinuationImpl<TokenResult> cancellable =
                new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // Register the listener before sending the request so the SDK callback has somewhere to
        // resume. A new listener is attached on every call.
        client.setTokenListener(new TokenListener(cancellable, this));
        client.generateToken(toRequest(params));
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @NotNull
    public CardTokenisationRequest toRequest(@NotNull CardHandler.Params params) {
        // Fields pass in Params constructor order: number, name, month, year, cvv.
        return new CardTokenisationRequest(params.getNumber(), params.getName(), params.getMonth(), params.getYear(),
                params.getCvv());
    }

    @NotNull
    public ChannelProvider getCheckoutData() {
        return checkoutData;
    }

    public final Environment getEnvironment() {
        // Debug builds use the sandbox environment; every other build uses live.
        return DebugFlags.isDebug() ? Environment.SANDBOX : Environment.LIVE;
    }
}
