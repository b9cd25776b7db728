/*
 * Forwards two network requests to the injected ApiService and returns what the service returns.
 * Each method takes a Kotlin Continuation, so each is a suspend call whose Object result is either
 * the value or the coroutine suspension marker. The static $default helper fills in an omitted
 * source argument before it delegates.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.BannerAPIBody;
import ae.velvolix.datamodel.nimbus.HomeBanner;
import ae.velvolix.datamodel.nimbus.PaymentGatewayCheck;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class ApiRepository {
    @NotNull
    public final ApiService apiInterface;

    public ApiRepository(@NotNull ApiService apiInterface) {
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        this.apiInterface = apiInterface;
    }

    /**
     * The banner body goes to the service's getCustomerChecklist method, and that method's result
     * is returned unchanged.
     */
    @Nullable
    public final Object getHomeBanner(@NotNull BannerAPIBody bannerAPIBody, @NotNull Continuation<? super HomeBanner> continuation) {
        return this.apiInterface.getCustomerChecklist(bannerAPIBody, continuation);
    }

    @Nullable
    public final Object getPaymentGatewayCheck(@NotNull String first, @NotNull String second, @NotNull String source, @NotNull Continuation<? super PaymentGatewayCheck> continuation) {
        return this.apiInterface.getPaymentGatewayCheck(first, second, source, continuation);
    }

    public static Object getPaymentGatewayCheck$default(ApiRepository apiRepository, String first, String second, String source, Continuation continuation, int mask, Object handler) {
        // Bit 4 is the flag for the third parameter. With mask 4 the caller's source is replaced
        // by "app"; with mask 0 it is kept.
        if ((mask & 4) != 0) {
            source = "app";
        }
        return apiRepository.getPaymentGatewayCheck(first, second, source, continuation);
    }
}
