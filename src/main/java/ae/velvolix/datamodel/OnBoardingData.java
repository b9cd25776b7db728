/*
 * Pairs an AllowNotification value with a list of OnBoarding entries and gives the pair value
 * semantics: equals, hashCode and toString are all built from those two fields, in the order
 * allow_notification then onboarding.
 */
package ae.velvolix.datamodel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingData {

    @NotNull
    private AllowNotification allow_notification;
    @NotNull
    private List<OnBoarding> onboarding;

    @NotNull
    public final AllowNotification getAllowNotification() {
        return allow_notification;
    }

    @NotNull
    public final List<OnBoarding> getOnboarding() {
        return onboarding;
    }

    /**
     * Returns the same field as getAllowNotification, the first of the two in equals and hashCode
     * order.
     */
    @NotNull
    public final AllowNotification component1() {
        return allow_notification;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OnBoardingData)) {
            return false;
        } else {
            // Returns false at the first field that fails the Intrinsics.areEqual comparison, checking
            // allow_notification before onboarding.
            if (!Intrinsics.areEqual(this.allow_notification, ((OnBoardingData) other).allow_notification)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onboarding, ((OnBoardingData) other).onboarding)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two as allow_notification hash * 31 + onboarding hash; both fields are
        // dereferenced with no null check, so this relies on both being non-null, as their
        // @NotNull marks state.
        return this.allow_notification.hashCode() * 31 + this.onboarding.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "OnBoardingData(allow_notification=" + this.allow_notification + ", onboarding=" + this.onboarding + ")";
    }
}
