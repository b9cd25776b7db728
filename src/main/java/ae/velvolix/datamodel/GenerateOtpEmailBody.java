/*
 * Request body holding one non-null email string, checked in the constructor and in the setter;
 * the no-argument path supplies an empty string.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GenerateOtpEmailBody {
    @NotNull
    private String email;

    public GenerateOtpEmailBody() {
        this(null, 1, null);
    }

    @NotNull
    public final String getEmail() {
        return this.email;
    }

    /**
     * Throws on null, which keeps the invariant that equals and hashCode rely on.
     */
    public final void setEmail(@NotNull String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public GenerateOtpEmailBody(@NotNull String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    /**
     * Only bit 1 is read: when it is set, email becomes an empty string.
     */
    public GenerateOtpEmailBody(String email, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : email);
    }

    @NotNull
    public final String component1() {
        return this.email;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenerateOtpEmailBody)) {
            return false;
        }
        GenerateOtpEmailBody generateOtpEmailBody = (GenerateOtpEmailBody) other;
        if (!Intrinsics.areEqual(this.email, generateOtpEmailBody.email)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the email's own hash, which stays consistent with equals because equals compares
     * only email.
     */
    @Override
    public int hashCode() {
        return this.email.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "GenerateOtpEmailBody(email=" + this.email + ")";
    }
}
