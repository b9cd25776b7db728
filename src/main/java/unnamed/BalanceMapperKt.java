/*
 * Maps a Balance to an OutstandingBalanceUIModel that holds its currency and outstanding balance.
 */
package unnamed;

import ae.velvolix.datamodel.Balance;
import ae.velvolix.fragments.validation.domain.OutstandingBalanceUIModel;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceMapperKt {
    @NotNull
    public static final OutstandingBalanceUIModel toOutstandingBalanceUiModel(@NotNull Balance balance) {
        Intrinsics.checkNotNullParameter(balance, "<this>");
        String currency = balance.getCurrency();
        // A null currency throws here, before the UI model is built.
        Intrinsics.checkNotNullExpressionValue(currency, "getCurrency(...)");
        return new OutstandingBalanceUIModel(currency, balance.getOutStandingBalance());
    }
}
