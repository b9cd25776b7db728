/*
 * Holds 26 string fields, each tied by Gson's @SerializedName to a JSON key, and gives them value
 * semantics through equals, hashCode and toString. The first 18 fields are declared @NotNull and
 * default to the empty string; the last eight are @Nullable and default to null. Construction runs
 * one way: the no-arg constructor calls the mask constructor with every bit set, which swaps in
 * defaults and then calls the full constructor, where the 18 non-null arguments are checked before
 * any field is stored. equals, hashCode and toString all visit the fields in declaration order,
 * which is also the constructor parameter order.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OtpContentData {
    @SerializedName("enter_otp_title")
    @NotNull
    private String enterOtpTitle;
    @SerializedName("enter_otp_description")
    @NotNull
    private String enterOtpDescription;
    @SerializedName("continue_cta")
    @NotNull
    private String continueCta;
    @SerializedName("resend_otp_cta")
    @NotNull
    private String resendOtpCta;
    @SerializedName("incorrect_otp_message")
    @NotNull
    private String incorrectOtpMessage;
    @SerializedName("phone_otp_title")
    @NotNull
    private String phoneOtpTitle;
    @SerializedName("phone_otp_description")
    @NotNull
    private String phoneOtpDescription;
    @SerializedName("phone_otp_placeholder")
    @NotNull
    private String phoneOtpPlaceholder;
    @SerializedName("otp_get_cta")
    @NotNull
    private String otpGetCta;
    @SerializedName("otp_or")
    @NotNull
    private String otpOr;
    @SerializedName("otp_try_other_cta")
    @NotNull
    private String otpTryOtherCta;
    @SerializedName("phone_otp_invalid_number_message")
    @NotNull
    private String phoneOtpInvalidNumberMessage;
    @SerializedName("email_otp_title")
    @NotNull
    private String emailOtpTitle;
    @SerializedName("email_otp_description")
    @NotNull
    private String emailOtpDescription;
    @SerializedName("email_otp_placeholder")
    @NotNull
    private String emailOtpPlaceholder;
    @SerializedName("email_otp_invalid_number_message")
    @NotNull
    private String emailOtpInvalidNumberMessage;
    @SerializedName("go_back_cta")
    @NotNull
    private String goBackCTA;
    @SerializedName("otp_sent_message")
    @NotNull
    private String otpSentMessage;
    @SerializedName("sign_up_with_phone_number")
    @Nullable
    private String signUpWithPhoneNumber;
    @SerializedName("login_with_phone_number")
    @Nullable
    private String loginWithPhoneNumber;
    @SerializedName("sign_up")
    @Nullable
    private String signUp;
    @SerializedName("login")
    @Nullable
    private String login;
    @SerializedName("already_have_an_account")
    @Nullable
    private String alreadyHaveAnAccount;
    @SerializedName("dont_have_an_account")
    @Nullable
    private String dontHaveAnAccount;
    @SerializedName("sign_up_with_email")
    @Nullable
    private String signUpWithEmail;
    @SerializedName("login_with_email")
    @Nullable
    private String loginWithEmail;

    /**
     * 67108863 is 2^26 - 1, so all 26 mask bits are set and every argument is replaced: the 18
     * non-null fields get "" and the eight nullable fields get null, so none of the nulls passed
     * here reaches the null checks.
     */
    public OtpContentData() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 67108863, null);
    }

    /**
     * The getters below return the stored field and are ordered by name, not by field order; the
     * nullable ones can return null, as they do on an instance from the no-arg constructor.
     */
    @Nullable
    public final String getAlreadyHaveAnAccount() {
        return alreadyHaveAnAccount;
    }

    /**
     * On an instance built with the no-arg constructor the non-null getters return "", the default
     * the mask constructor substitutes.
     */
    @NotNull
    public final String getContinueCta() {
        return continueCta;
    }

    @Nullable
    public final String getDontHaveAnAccount() {
        return dontHaveAnAccount;
    }

    @NotNull
    public final String getEmailOtpDescription() {
        return emailOtpDescription;
    }

    @NotNull
    public final String getEmailOtpInvalidNumberMessage() {
        return emailOtpInvalidNumberMessage;
    }

    @NotNull
    public final String getEmailOtpTitle() {
        return emailOtpTitle;
    }

    @NotNull
    public final String getEmailOtpPlaceholder() {
        return emailOtpPlaceholder;
    }

    @NotNull
    public final String getEnterOtpDescription() {
        return enterOtpDescription;
    }

    @NotNull
    public final String getEnterOtpTitle() {
        return enterOtpTitle;
    }

    @NotNull
    public final String getGoBackCTA() {
        return goBackCTA;
    }

    @NotNull
    public final String getIncorrectOtpMessage() {
        return incorrectOtpMessage;
    }

    @Nullable
    public final String getLogin() {
        return login;
    }

    @Nullable
    public final String getLoginWithEmail() {
        return loginWithEmail;
    }

    @Nullable
    public final String getLoginWithPhoneNumber() {
        return loginWithPhoneNumber;
    }

    @NotNull
    public final String getOtpGetCta() {
        return otpGetCta;
    }

    @NotNull
    public final String getOtpOr() {
        return otpOr;
    }

    @NotNull
    public final String getOtpSentMessage() {
        return otpSentMessage;
    }

    @NotNull
    public final String getOtpTryOtherCta() {
        return otpTryOtherCta;
    }

    @NotNull
    public final String getPhoneOtpDescription() {
        return phoneOtpDescription;
    }

    @NotNull
    public final String getPhoneOtpInvalidNumberMessage() {
        return phoneOtpInvalidNumberMessage;
    }

    @NotNull
    public final String getPhoneOtpTitle() {
        return phoneOtpTitle;
    }

    @NotNull
    public final String getPhoneOtpPlaceholder() {
        return phoneOtpPlaceholder;
    }

    @NotNull
    public final String getResendOtpCta() {
        return resendOtpCta;
    }

    @Nullable
    public final String getSignUp() {
        return signUp;
    }

    @Nullable
    public final String getSignUpWithEmail() {
        return signUpWithEmail;
    }

    @Nullable
    public final String getSignUpWithPhoneNumber() {
        return signUpWithPhoneNumber;
    }

    /**
     * Parameters run in the same order as the fields; the mask constructor relies on that
     * position, so inserting a parameter shifts the mask bit of every later one.
     */
    public OtpContentData(@NotNull String enterOtpTitle,
                @NotNull String enterOtpDescription,
                @NotNull String continueCta,
                @NotNull String resendOtpCta,
                @NotNull String incorrectOtpMessage,
                @NotNull String phoneOtpTitle,
                @NotNull String phoneOtpDescription,
                @NotNull String phoneOtpPlaceholder,
                @NotNull String otpGetCta,
                @NotNull String otpOr,
                @NotNull String otpTryOtherCta,
                @NotNull String phoneOtpInvalidNumberMessage,
                @NotNull String emailOtpTitle,
                @NotNull String emailOtpDescription,
                @NotNull String emailOtpPlaceholder,
                @NotNull String emailOtpInvalidNumberMessage,
                @NotNull String goBackCTA,
                @NotNull String otpSentMessage,
                @Nullable String signUpWithPhoneNumber,
                @Nullable String loginWithPhoneNumber,
                @Nullable String signUp,
                @Nullable String login,
                @Nullable String alreadyHaveAnAccount,
                @Nullable String dontHaveAnAccount,
                @Nullable String signUpWithEmail,
                @Nullable String loginWithEmail) {
        // Only the 18 @NotNull parameters go through Intrinsics.checkNotNullParameter, each passed with its own parameter
        // name as the second argument; keep that text in step when renaming. All of these calls
        // run before any field is assigned.
        Intrinsics.checkNotNullParameter(enterOtpTitle, "enterOtpTitle");
        Intrinsics.checkNotNullParameter(enterOtpDescription, "enterOtpDescription");
        Intrinsics.checkNotNullParameter(continueCta, "continueCta");
        Intrinsics.checkNotNullParameter(resendOtpCta, "resendOtpCta");
        Intrinsics.checkNotNullParameter(incorrectOtpMessage, "incorrectOtpMessage");
        Intrinsics.checkNotNullParameter(phoneOtpTitle, "phoneOtpTitle");
        Intrinsics.checkNotNullParameter(phoneOtpDescription, "phoneOtpDescription");
        Intrinsics.checkNotNullParameter(phoneOtpPlaceholder, "phoneOtpPlaceholder");
        Intrinsics.checkNotNullParameter(otpGetCta, "otpGetCta");
        Intrinsics.checkNotNullParameter(otpOr, "otpOr");
        Intrinsics.checkNotNullParameter(otpTryOtherCta, "otpTryOtherCta");
        Intrinsics.checkNotNullParameter(phoneOtpInvalidNumberMessage, "phoneOtpInvalidNumberMessage");
        Intrinsics.checkNotNullParameter(emailOtpTitle, "emailOtpTitle");
        Intrinsics.checkNotNullParameter(emailOtpDescription, "emailOtpDescription");
        Intrinsics.checkNotNullParameter(emailOtpPlaceholder, "emailOtpPlaceholder");
        Intrinsics.checkNotNullParameter(emailOtpInvalidNumberMessage, "emailOtpInvalidNumberMessage");
        Intrinsics.checkNotNullParameter(goBackCTA, "goBackCTA");
        Intrinsics.checkNotNullParameter(otpSentMessage, "otpSentMessage");
        // Each field keeps the parameter reference as passed; String is immutable, so sharing the
        // reference cannot let a caller change the stored text.
        this.enterOtpTitle = enterOtpTitle;
        this.enterOtpDescription = enterOtpDescription;
        this.continueCta = continueCta;
        this.resendOtpCta = resendOtpCta;
        this.incorrectOtpMessage = incorrectOtpMessage;
        this.phoneOtpTitle = phoneOtpTitle;
        this.phoneOtpDescription = phoneOtpDescription;
        this.phoneOtpPlaceholder = phoneOtpPlaceholder;
        this.otpGetCta = otpGetCta;
        this.otpOr = otpOr;
        this.otpTryOtherCta = otpTryOtherCta;
        this.phoneOtpInvalidNumberMessage = phoneOtpInvalidNumberMessage;
        this.emailOtpTitle = emailOtpTitle;
        this.emailOtpDescription = emailOtpDescription;
        this.emailOtpPlaceholder = emailOtpPlaceholder;
        this.emailOtpInvalidNumberMessage = emailOtpInvalidNumberMessage;
        this.goBackCTA = goBackCTA;
        this.otpSentMessage = otpSentMessage;
        // The eight nullable parameters are stored without a check, so a null here is kept and
        // later counts as 0 in hashCode and prints as the text null in toString.
        this.signUpWithPhoneNumber = signUpWithPhoneNumber;
        this.loginWithPhoneNumber = loginWithPhoneNumber;
        this.signUp = signUp;
        this.login = login;
        this.alreadyHaveAnAccount = alreadyHaveAnAccount;
        this.dontHaveAnAccount = dontHaveAnAccount;
        this.signUpWithEmail = signUpWithEmail;
        this.loginWithEmail = loginWithEmail;
    }

    /* Each set bit in mask replaces the matching argument with its default ("" or null). */
    public OtpContentData(String enterOtpTitle, String enterOtpDescription, String continueCta, String resendOtpCta,
            String incorrectOtpMessage, String phoneOtpTitle, String phoneOtpDescription, String phoneOtpPlaceholder,
            String otpGetCta, String otpOr, String otpTryOtherCta, String phoneOtpInvalidNumberMessage,
            String emailOtpTitle, String emailOtpDescription, String emailOtpPlaceholder,
            String emailOtpInvalidNumberMessage, String goBackCTA, String otpSentMessage,
            String signUpWithPhoneNumber, String loginWithPhoneNumber, String signUp, String login,
            String alreadyHaveAnAccount, String dontHaveAnAccount, String signUpWithEmail, String loginWithEmail,
            int mask, DefaultConstructorMarker marker) {
        // Bit n, value 2^n, belongs to the parameter at zero-based position n: bits 0 to 17 (1 to
        // 131072) pick "" for the non-null fields and bits 18 to 25 (262144 to 0x2000000) pick
        // null for the nullable ones. For example mask 5 sets bits 0 and 2, so enterOtpTitle and
        // continueCta become "" and the other 24 arguments pass through unchanged. A clear bit
        // passes the argument as given, so a null there for one of the first 18 parameters still
        // fails the checks in the full constructor; marker is never read.
        this((mask & 1) != 0 ? "" : enterOtpTitle,
                (mask & 2) != 0 ? "" : enterOtpDescription,
                (mask & 4) != 0 ? "" : continueCta,
                (mask & 8) != 0 ? "" : resendOtpCta,
                (mask & 16) != 0 ? "" : incorrectOtpMessage,
                (mask & 32) != 0 ? "" : phoneOtpTitle,
                (mask & 64) != 0 ? "" : phoneOtpDescription,
                (mask & 128) != 0 ? "" : phoneOtpPlaceholder,
                (mask & 256) != 0 ? "" : otpGetCta,
                (mask & 512) != 0 ? "" : otpOr,
                (mask & 1024) != 0 ? "" : otpTryOtherCta,
                (mask & 2048) != 0 ? "" : phoneOtpInvalidNumberMessage,
                (mask & 4096) != 0 ? "" : emailOtpTitle,
                (mask & 8192) != 0 ? "" : emailOtpDescription,
                (mask & 16384) != 0 ? "" : emailOtpPlaceholder,
                (mask & 32768) != 0 ? "" : emailOtpInvalidNumberMessage,
                (mask & 65536) != 0 ? "" : goBackCTA,
                (mask & 131072) != 0 ? "" : otpSentMessage,
                (mask & 262144) != 0 ? null : signUpWithPhoneNumber,
                (mask & 0x80000) != 0 ? null : loginWithPhoneNumber,
                (mask & 0x100000) != 0 ? null : signUp,
                (mask & 0x200000) != 0 ? null : login,
                (mask & 0x400000) != 0 ? null : alreadyHaveAnAccount,
                (mask & 0x800000) != 0 ? null : dontHaveAnAccount,
                (mask & 0x1000000) != 0 ? null : signUpWithEmail,
                (mask & 0x2000000) != 0 ? null : loginWithEmail);
    }

    /**
     * Returns enterOtpTitle, the first field; no accessor of this kind is given for the other 25
     * fields.
     */
    @NotNull
    public final String component1() {
        return this.enterOtpTitle;
    }

    /**
     * Reference equality returns true at once; since the class is final, the instanceof test
     * admits only OtpContentData itself.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtpContentData)) {
            return false;
        }
        // The cast cannot fail, because the instanceof test has already returned false for
        // anything else.
        OtpContentData other = (OtpContentData) o;
        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise uses equals, and the chain stops at the first mismatch.
        if (!Intrinsics.areEqual(this.enterOtpTitle, other.enterOtpTitle)) {
            return false;
        } else if (!Intrinsics.areEqual(this.enterOtpDescription, other.enterOtpDescription)) {
            return false;
        } else if (!Intrinsics.areEqual(this.continueCta, other.continueCta)) {
            return false;
        } else if (!Intrinsics.areEqual(this.resendOtpCta, other.resendOtpCta)) {
            return false;
        } else if (!Intrinsics.areEqual(this.incorrectOtpMessage, other.incorrectOtpMessage)) {
            return false;
        } else if (!Intrinsics.areEqual(this.phoneOtpTitle, other.phoneOtpTitle)) {
            return false;
        } else if (!Intrinsics.areEqual(this.phoneOtpDescription, other.phoneOtpDescription)) {
            return false;
        } else if (!Intrinsics.areEqual(this.phoneOtpPlaceholder, other.phoneOtpPlaceholder)) {
            return false;
        } else if (!Intrinsics.areEqual(this.otpGetCta, other.otpGetCta)) {
            return false;
        } else if (!Intrinsics.areEqual(this.otpOr, other.otpOr)) {
            return false;
        } else if (!Intrinsics.areEqual(this.otpTryOtherCta, other.otpTryOtherCta)) {
            return false;
        } else if (!Intrinsics.areEqual(this.phoneOtpInvalidNumberMessage, other.phoneOtpInvalidNumberMessage)) {
            return false;
        } else if (!Intrinsics.areEqual(this.emailOtpTitle, other.emailOtpTitle)) {
            return false;
        } else if (!Intrinsics.areEqual(this.emailOtpDescription, other.emailOtpDescription)) {
            return false;
        } else if (!Intrinsics.areEqual(this.emailOtpPlaceholder, other.emailOtpPlaceholder)) {
            return false;
        } else if (!Intrinsics.areEqual(this.emailOtpInvalidNumberMessage, other.emailOtpInvalidNumberMessage)) {
            return false;
        } else if (!Intrinsics.areEqual(this.goBackCTA, other.goBackCTA)) {
            return false;
        } else if (!Intrinsics.areEqual(this.otpSentMessage, other.otpSentMessage)) {
            return false;
        } else if (!Intrinsics.areEqual(this.signUpWithPhoneNumber, other.signUpWithPhoneNumber)) {
            return false;
        } else if (!Intrinsics.areEqual(this.loginWithPhoneNumber, other.loginWithPhoneNumber)) {
            return false;
        } else if (!Intrinsics.areEqual(this.signUp, other.signUp)) {
            return false;
        } else if (!Intrinsics.areEqual(this.login, other.login)) {
            return false;
        } else if (!Intrinsics.areEqual(this.alreadyHaveAnAccount, other.alreadyHaveAnAccount)) {
            return false;
        } else if (!Intrinsics.areEqual(this.dontHaveAnAccount, other.dontHaveAnAccount)) {
            return false;
        } else if (!Intrinsics.areEqual(this.signUpWithEmail, other.signUpWithEmail)) {
            return false;
        } else if (!Intrinsics.areEqual(this.loginWithEmail, other.loginWithEmail)) {
            return false;
        }
        // Reached only when all 26 comparisons matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals as result * 31 + hash, letting int overflow
        // wrap; the first 18 fields are dereferenced directly, relying on the non-null checks made
        // at construction.
        int result = this.enterOtpTitle.hashCode();
        result = result * 31 + this.enterOtpDescription.hashCode();
        result = result * 31 + this.continueCta.hashCode();
        result = result * 31 + this.resendOtpCta.hashCode();
        result = result * 31 + this.incorrectOtpMessage.hashCode();
        result = result * 31 + this.phoneOtpTitle.hashCode();
        result = result * 31 + this.phoneOtpDescription.hashCode();
        result = result * 31 + this.phoneOtpPlaceholder.hashCode();
        result = result * 31 + this.otpGetCta.hashCode();
        result = result * 31 + this.otpOr.hashCode();
        result = result * 31 + this.otpTryOtherCta.hashCode();
        result = result * 31 + this.phoneOtpInvalidNumberMessage.hashCode();
        result = result * 31 + this.emailOtpTitle.hashCode();
        result = result * 31 + this.emailOtpDescription.hashCode();
        result = result * 31 + this.emailOtpPlaceholder.hashCode();
        result = result * 31 + this.emailOtpInvalidNumberMessage.hashCode();
        result = result * 31 + this.goBackCTA.hashCode();
        result = result * 31 + this.otpSentMessage.hashCode();
        // Nullable fields add 0 when null; since "".hashCode() is also 0, a null field and an
        // empty one hash alike, though equals still tells them apart.
        result = result * 31 + (this.signUpWithPhoneNumber == null ? 0 : this.signUpWithPhoneNumber.hashCode());
        result = result * 31 + (this.loginWithPhoneNumber == null ? 0 : this.loginWithPhoneNumber.hashCode());
        result = result * 31 + (this.signUp == null ? 0 : this.signUp.hashCode());
        result = result * 31 + (this.login == null ? 0 : this.login.hashCode());
        result = result * 31 + (this.alreadyHaveAnAccount == null ? 0 : this.alreadyHaveAnAccount.hashCode());
        result = result * 31 + (this.dontHaveAnAccount == null ? 0 : this.dontHaveAnAccount.hashCode());
        result = result * 31 + (this.signUpWithEmail == null ? 0 : this.signUpWithEmail.hashCode());
        // The multiply for the last field is split from its add, giving the same value as result *
        // 31 + hash; for example with result 7 before the multiply and loginWithEmail null, the
        // method returns 7 * 31 + 0 = 217.
        result = result * 31;
        return result + (this.loginWithEmail == null ? 0 : this.loginWithEmail.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        // Prints each field as name=value in declaration order using the Java field names rather
        // than the JSON keys; a null field appears as the text null, and no value is quoted or
        // escaped.
        return "OtpContentData(enterOtpTitle=" + this.enterOtpTitle + ", enterOtpDescription=" + this.enterOtpDescription + ", continueCta=" + this.continueCta + ", resendOtpCta=" + this.resendOtpCta + ", " +
            "incorrectOtpMessage=" + this.incorrectOtpMessage + ", phoneOtpTitle=" + this.phoneOtpTitle + ", phoneOtpDescription=" + this.phoneOtpDescription + ", phoneOtpPlaceholder=" + this.phoneOtpPlaceholder + ", " +
            "otpGetCta=" + this.otpGetCta + ", otpOr=" + this.otpOr + ", otpTryOtherCta=" + this.otpTryOtherCta + ", phoneOtpInvalidNumberMessage=" + this.phoneOtpInvalidNumberMessage + ", emailOtpTitle=" + this.emailOtpTitle + ", " +
            "emailOtpDescription=" + this.emailOtpDescription + ", emailOtpPlaceholder=" + this.emailOtpPlaceholder + ", emailOtpInvalidNumberMessage=" + this.emailOtpInvalidNumberMessage + ", goBackCTA=" + this.goBackCTA + ", " +
            "otpSentMessage=" + this.otpSentMessage + ", signUpWithPhoneNumber=" + this.signUpWithPhoneNumber + ", loginWithPhoneNumber=" + this.loginWithPhoneNumber + ", signUp=" + this.signUp + ", login=" + this.login + ", " +
            "alreadyHaveAnAccount=" + this.alreadyHaveAnAccount + ", dontHaveAnAccount=" + this.dontHaveAnAccount + ", signUpWithEmail=" + this.signUpWithEmail + ", loginWithEmail=" + this.loginWithEmail + ")";
    }
}
