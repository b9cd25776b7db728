/*
 * Holds one set of referral-related text values that Gson reads from JSON, with each of the 44
 * nullable String fields bound to one key through @SerializedName. Gson builds an instance with
 * the no-argument constructor. That constructor goes through the mask constructor with every mask
 * bit set, so every field starts as null. Gson then writes each field whose key is present in the
 * input. Getters return the stored strings unchanged, and equals, hashCode and toString all walk
 * the same 44 fields in declaration order, so two instances compare and hash by content.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Being final, the class has no subclasses, so the instanceof test in equals accepts only
 * ReferralInfo itself and equality stays symmetric between any two instances.
 */
public final class ReferralInfo {

    @SerializedName(value = "referral_code_error_message")
    @Nullable private String referralCodeErrorMessage;

    @SerializedName("referral_code_input_label")
    @Nullable private String referralCodeInputLabel;

    @SerializedName("referral_code_question")
    @Nullable private String referralCodeQuestion;

    @SerializedName("referral_code_success")
    @Nullable private String referralCodeSuccess;

    @SerializedName("referral_code_okay")
    @Nullable private String referralCodeOkay;

    @SerializedName("referral_code_attached")
    @Nullable private String referralCodeAttached;

    @SerializedName(value = "referral_code_invite_your_friends")
    @Nullable private String referralCodeInviteYourFriends;

    @SerializedName("referral_code_share_your_referral")
    @Nullable private String referralCodeShareYourReferral;

    @SerializedName(value = "referral_code_your_friends_get")
    @Nullable private String referralCodeYourFriendsGet;

    @SerializedName(value = "referral_code_booking_complete_credits")
    @Nullable private String referralCodeBookingCompleteCredits;

    @SerializedName(value = "referral_code_your_referral_code")
    @Nullable private String referralCodeYourReferralCode;

    @SerializedName(value = "referral_code_share_link")
    @Nullable private String referralCodeShareLink;

    @SerializedName(value = "referral_code_your_earnings")
    @Nullable private String referralCodeYourEarnings;

    @SerializedName(value = "referral_code_total_earned")
    @Nullable private String referralCodeTotalEarned;

    @SerializedName(value = "referral_code_redeemed_value")
    @Nullable private String referralCodeRedeemedValue;

    @SerializedName(value = "referral_code_3000_ekar_credit")
    @Nullable private String referralCode3000EkarCredit;

    @SerializedName(value = "referral_code_quick_expire")
    @Nullable private String referralCodeQuickExpire;

    @SerializedName(value = "referral_code_earned_history")
    @Nullable private String referralCodeEarnedHistory;

    @SerializedName(value = "referral_code_earned_credit")
    @Nullable private String referralCodeEarnedCredit;

    @SerializedName(value = "referral_code_pending_credit")
    @Nullable private String referralCodePendingCredit;

    /**
     * Held as plain text; nothing in this class parses it as a date, and the same holds for
     * referralCodeJoiningDate, so any formatting is whatever the JSON carried.
     */
    @SerializedName(value = "referral_code_valid_until")
    @Nullable private String referralCodeValidUntil;

    @SerializedName(value = "referral_code_link_copied_to_clipboard")
    @Nullable private String referralCodeLinkCopiedToClipboard;

    @SerializedName(value = "referral_code_about_earnings")
    @Nullable private String referralCodeAboutEarnings;

    @SerializedName(value = "referral_code_total_credits_def")
    @Nullable private String referralCodeTotalCreditsDef;

    @SerializedName(value = "referral_code_redeemed_value_def")
    @Nullable private String referralCodeRedeemedValueDef;

    @SerializedName(value = "referral_code_about_earned_history")
    @Nullable private String referralCodeAboutEarnedHistory;

    @SerializedName(value = "referral_code_earned_credit_def")
    @Nullable private String referralCodeEarnedCreditDef;

    @SerializedName(value = "referral_code_pending_credit_def")
    @Nullable private String referralCodePendingCreditDef;

    @SerializedName(value = "referral_code_credit_details")
    @Nullable private String referralCodeCreditDetails;

    @SerializedName(value = "referral_code_credit_similar")
    @Nullable private String referralCodeCreditSimilar;

    @SerializedName(value = "referral_code_referred_user")
    @Nullable private String referralCodeReferredUser;

    @SerializedName(value = "referral_code_booking_incomplete")
    @Nullable private String referralCodeBookingIncomplete;

    @SerializedName(value = "referral_code_joining_date")
    @Nullable private String referralCodeJoiningDate;

    @SerializedName(value = "referral_code_expire_soon")
    @Nullable private String referralCodeExpireSoon;

    @SerializedName(value = "referral_code_partially_redeemed")
    @Nullable private String referralCodePartiallyRedeemed;

    @SerializedName(value = "referral_code_fully_redeemed")
    @Nullable private String referralCodeFullyRedeemed;

    @SerializedName(value = "referral_code_expired")
    @Nullable private String referralCodeExpired;

    /**
     * From here through the next several fields, the Java names keep the snake_case spelling of
     * their JSON keys while their getters use camel case. A rename must therefore touch the getter
     * body, both constructors, toString, hashCode and equals together.
     */
    @SerializedName(value = "referral_code_earn_rewards")
    @Nullable private String referral_code_earn_rewards;

    @SerializedName(value = "referral_code_refer_friends")
    @Nullable private String referral_code_refer_friends;

    @SerializedName(value = "referral_code_unlock_rewards")
    @Nullable private String referral_code_unlock_rewards;

    @SerializedName(value = "referral_code_earning_rewards")
    @Nullable private String referral_code_earning_rewards;

    @SerializedName(value = "referral_code_no_credits")
    @Nullable private String referral_code_no_credits;

    @SerializedName(value = "referral_code_ekar_credit")
    @Nullable private String referral_code_ekar_credit;

    /**
     * This key lacks the referral_code_ prefix the other keys share, so it matches a differently
     * named JSON entry. It is the last field and holds the last position in every constructor,
     * hash step and equality check.
     */
    @SerializedName(value = "referral_invite_text")
    @Nullable private String referralInviteText;

    /**
     * Returns the stored value with no default: null when the JSON had no such key or had an
     * explicit null, or when the full constructor was given null. Callers must handle null before
     * showing the text.
     */
    @Nullable
    public final String getReferralCodeErrorMessage() {
        return this.referralCodeErrorMessage;
    }

    @Nullable
    public final String getReferralCodeInputLabel() {
        return this.referralCodeInputLabel;
    }

    /**
     * Like every getter here it is final and reads the field directly, so a value Gson wrote
     * reflectively comes back without conversion or trimming. An empty JSON string comes back as
     * an empty String, not null.
     */
    @Nullable
    public final String getReferralCodeSuccess() {
        return this.referralCodeSuccess;
    }

    @Nullable
    public final String getReferralCodeOkay() {
        return this.referralCodeOkay;
    }

    @Nullable
    public final String getReferralCodeInviteYourFriends() {
        return this.referralCodeInviteYourFriends;
    }

    @Nullable
    public final String getReferralCodeShareYourReferral() {
        return this.referralCodeShareYourReferral;
    }

    @Nullable
    public final String getReferralCodeYourFriendsGet() {
        return this.referralCodeYourFriendsGet;
    }

    @Nullable
    public final String getReferralCodeBookingCompleteCredits() {
        return this.referralCodeBookingCompleteCredits;
    }

    @Nullable
    public final String getReferralCodeYourReferralCode() {
        return this.referralCodeYourReferralCode;
    }

    @Nullable
    public final String getReferralCodeShareLink() {
        return this.referralCodeShareLink;
    }

    @Nullable
    public final String getReferralCodeYourEarnings() {
        return this.referralCodeYourEarnings;
    }

    /**
     * The value stays a String even though the key speaks of a total; nothing in this class parses
     * it as a number.
     */
    @Nullable
    public final String getReferralCodeTotalEarned() {
        return this.referralCodeTotalEarned;
    }

    @Nullable
    public final String getReferralCodeRedeemedValue() {
        return this.referralCodeRedeemedValue;
    }

    @Nullable
    public final String getReferralCodeQuickExpire() {
        return this.referralCodeQuickExpire;
    }

    @Nullable
    public final String getReferralCodeEarnedHistory() {
        return this.referralCodeEarnedHistory;
    }

    /**
     * Earned and pending credit are separate JSON keys held in separate fields; each getter reads
     * only its own field, so a null in one has no effect on the other.
     */
    @Nullable
    public final String getReferralCodeEarnedCredit() {
        return this.referralCodeEarnedCredit;
    }

    @Nullable
    public final String getReferralCodePendingCredit() {
        return this.referralCodePendingCredit;
    }

    @Nullable
    public final String getReferralCodeValidUntil() {
        return this.referralCodeValidUntil;
    }

    @Nullable
    public final String getReferralCodeAboutEarnings() {
        return this.referralCodeAboutEarnings;
    }

    @Nullable
    public final String getReferralCodeTotalCreditsDef() {
        return this.referralCodeTotalCreditsDef;
    }

    /**
     * Keys ending in _def are separate JSON entries from their plain counterparts, such as
     * redeemed_value_def and redeemed_value. Neither getter falls back on the other when its own
     * field is null.
     */
    @Nullable
    public final String getReferralCodeRedeemedValueDef() {
        return this.referralCodeRedeemedValueDef;
    }

    @Nullable
    public final String getReferralCodeAboutEarnedHistory() {
        return this.referralCodeAboutEarnedHistory;
    }

    @Nullable
    public final String getReferralCodeEarnedCreditDef() {
        return this.referralCodeEarnedCreditDef;
    }

    @Nullable
    public final String getReferralCodePendingCreditDef() {
        return this.referralCodePendingCreditDef;
    }

    @Nullable
    public final String getReferralCodeCreditDetails() {
        return this.referralCodeCreditDetails;
    }

    @Nullable
    public final String getReferralCodeCreditSimilar() {
        return this.referralCodeCreditSimilar;
    }

    @Nullable
    public final String getReferralCodeReferredUser() {
        return this.referralCodeReferredUser;
    }

    @Nullable
    public final String getReferralCodeBookingIncomplete() {
        return this.referralCodeBookingIncomplete;
    }

    @Nullable
    public final String getReferralCodeJoiningDate() {
        return this.referralCodeJoiningDate;
    }

    /**
     * The partially and fully redeemed values are just two independent strings; this class holds
     * no state that selects one of them.
     */
    @Nullable
    public final String getReferralCodePartiallyRedeemed() {
        return this.referralCodePartiallyRedeemed;
    }

    @Nullable
    public final String getReferralCodeFullyRedeemed() {
        return this.referralCodeFullyRedeemed;
    }

    /**
     * The camel-case getter name maps onto the snake_case field referral_code_earn_rewards; the
     * two names differ only in spelling, and the value is returned unchanged.
     */
    @Nullable
    public final String getReferralCodeEarnRewards() {
        return this.referral_code_earn_rewards;
    }

    @Nullable
    public final String getReferralCodeReferFriends() {
        return this.referral_code_refer_friends;
    }

    @Nullable
    public final String getReferralCodeUnlockRewards() {
        return this.referral_code_unlock_rewards;
    }

    @Nullable
    public final String getReferralCodeEarningRewards() {
        return this.referral_code_earning_rewards;
    }

    @Nullable
    public final String getReferralCodeNoCredits() {
        return this.referral_code_no_credits;
    }

    @Nullable
    public final String getReferralCodeEkarCredit() {
        return this.referral_code_ekar_credit;
    }

    /**
     * Reads the field filled from the referral_invite_text key and returns it unchanged, possibly
     * null.
     */
    @Nullable
    public final String getReferralInviteText() {
        return this.referralInviteText;
    }

    /**
     * Assigns each parameter to the field at the same position. The parameter order is a
     * positional contract, because the mask constructor forwards its arguments here by position
     * and ties each to a fixed mask bit. Inserting or reordering a parameter shifts every later
     * field and every later bit.
     */
    public ReferralInfo(
            @Nullable String referralCodeErrorMessage,
            @Nullable String referralCodeInputLabel,
            @Nullable String referralCodeQuestion,
            @Nullable String referralCodeSuccess,
            @Nullable String referralCodeOkay,
            @Nullable String referralCodeAttached,
            @Nullable String referralCodeInviteYourFriends,
            @Nullable String referralCodeShareYourReferral,
            @Nullable String referralCodeYourFriendsGet,
            @Nullable String referralCodeBookingCompleteCredits,
            @Nullable String referralCodeYourReferralCode,
            @Nullable String referralCodeShareLink,
            @Nullable String referralCodeYourEarnings,
            @Nullable String referralCodeTotalEarned,
            @Nullable String referralCodeRedeemedValue,
            @Nullable String referralCode3000EkarCredit,
            @Nullable String referralCodeQuickExpire,
            @Nullable String referralCodeEarnedHistory,
            @Nullable String referralCodeEarnedCredit,
            @Nullable String referralCodePendingCredit,
            @Nullable String referralCodeValidUntil,
            @Nullable String referralCodeLinkCopiedToClipboard,
            @Nullable String referralCodeAboutEarnings,
            @Nullable String referralCodeTotalCreditsDef,
            @Nullable String referralCodeRedeemedValueDef,
            @Nullable String referralCodeAboutEarnedHistory,
            @Nullable String referralCodeEarnedCreditDef,
            @Nullable String referralCodePendingCreditDef,
            @Nullable String referralCodeCreditDetails,
            @Nullable String referralCodeCreditSimilar,
            @Nullable String referralCodeReferredUser,
            @Nullable String referralCodeBookingIncomplete,
            @Nullable String referralCodeJoiningDate,
            @Nullable String referralCodeExpireSoon,
            @Nullable String referralCodePartiallyRedeemed,
            @Nullable String referralCodeFullyRedeemed,
            @Nullable String referralCodeExpired,
            @Nullable String referral_code_earn_rewards,
            @Nullable String referral_code_refer_friends,
            @Nullable String referral_code_unlock_rewards,
            @Nullable String referral_code_earning_rewards,
            @Nullable String referral_code_no_credits,
            @Nullable String referral_code_ekar_credit,
            @Nullable String referralInviteText
    ) {
        // Plain reference assignments with no null checks, so any mix of null and non-null strings
        // is accepted and stored as given.
        this.referralCodeErrorMessage = referralCodeErrorMessage;
        this.referralCodeInputLabel = referralCodeInputLabel;
        this.referralCodeQuestion = referralCodeQuestion;
        this.referralCodeSuccess = referralCodeSuccess;
        this.referralCodeOkay = referralCodeOkay;
        this.referralCodeAttached = referralCodeAttached;
        this.referralCodeInviteYourFriends = referralCodeInviteYourFriends;
        this.referralCodeShareYourReferral = referralCodeShareYourReferral;
        this.referralCodeYourFriendsGet = referralCodeYourFriendsGet;
        this.referralCodeBookingCompleteCredits = referralCodeBookingCompleteCredits;
        this.referralCodeYourReferralCode = referralCodeYourReferralCode;
        this.referralCodeShareLink = referralCodeShareLink;
        this.referralCodeYourEarnings = referralCodeYourEarnings;
        this.referralCodeTotalEarned = referralCodeTotalEarned;
        this.referralCodeRedeemedValue = referralCodeRedeemedValue;
        this.referralCode3000EkarCredit = referralCode3000EkarCredit;
        this.referralCodeQuickExpire = referralCodeQuickExpire;
        this.referralCodeEarnedHistory = referralCodeEarnedHistory;
        this.referralCodeEarnedCredit = referralCodeEarnedCredit;
        this.referralCodePendingCredit = referralCodePendingCredit;
        this.referralCodeValidUntil = referralCodeValidUntil;
        this.referralCodeLinkCopiedToClipboard = referralCodeLinkCopiedToClipboard;
        this.referralCodeAboutEarnings = referralCodeAboutEarnings;
        this.referralCodeTotalCreditsDef = referralCodeTotalCreditsDef;
        this.referralCodeRedeemedValueDef = referralCodeRedeemedValueDef;
        this.referralCodeAboutEarnedHistory = referralCodeAboutEarnedHistory;
        this.referralCodeEarnedCreditDef = referralCodeEarnedCreditDef;
        this.referralCodePendingCreditDef = referralCodePendingCreditDef;
        this.referralCodeCreditDetails = referralCodeCreditDetails;
        this.referralCodeCreditSimilar = referralCodeCreditSimilar;
        this.referralCodeReferredUser = referralCodeReferredUser;
        this.referralCodeBookingIncomplete = referralCodeBookingIncomplete;
        this.referralCodeJoiningDate = referralCodeJoiningDate;
        this.referralCodeExpireSoon = referralCodeExpireSoon;
        this.referralCodePartiallyRedeemed = referralCodePartiallyRedeemed;
        this.referralCodeFullyRedeemed = referralCodeFullyRedeemed;
        this.referralCodeExpired = referralCodeExpired;
        // The snake_case parameters share their names with the fields, so the this. prefix is what
        // directs each value into the field rather than back into the parameter.
        this.referral_code_earn_rewards = referral_code_earn_rewards;
        this.referral_code_refer_friends = referral_code_refer_friends;
        this.referral_code_unlock_rewards = referral_code_unlock_rewards;
        this.referral_code_earning_rewards = referral_code_earning_rewards;
        this.referral_code_no_credits = referral_code_no_credits;
        this.referral_code_ekar_credit = referral_code_ekar_credit;
        // No validation follows the last assignment, so an instance may have all 44 fields null,
        // which is exactly what the no-argument constructor produces.
        this.referralInviteText = referralInviteText;
    }

    // Each bit set in mask1/mask2 replaces the matching argument with null.
    public ReferralInfo(
            @Nullable String referralCodeErrorMessage,
            @Nullable String referralCodeInputLabel,
            @Nullable String referralCodeQuestion,
            @Nullable String referralCodeSuccess,
            @Nullable String referralCodeOkay,
            @Nullable String referralCodeAttached,
            @Nullable String referralCodeInviteYourFriends,
            @Nullable String referralCodeShareYourReferral,
            @Nullable String referralCodeYourFriendsGet,
            @Nullable String referralCodeBookingCompleteCredits,
            @Nullable String referralCodeYourReferralCode,
            @Nullable String referralCodeShareLink,
            @Nullable String referralCodeYourEarnings,
            @Nullable String referralCodeTotalEarned,
            @Nullable String referralCodeRedeemedValue,
            @Nullable String referralCode3000EkarCredit,
            @Nullable String referralCodeQuickExpire,
            @Nullable String referralCodeEarnedHistory,
            @Nullable String referralCodeEarnedCredit,
            @Nullable String referralCodePendingCredit,
            @Nullable String referralCodeValidUntil,
            @Nullable String referralCodeLinkCopiedToClipboard,
            @Nullable String referralCodeAboutEarnings,
            @Nullable String referralCodeTotalCreditsDef,
            @Nullable String referralCodeRedeemedValueDef,
            @Nullable String referralCodeAboutEarnedHistory,
            @Nullable String referralCodeEarnedCreditDef,
            @Nullable String referralCodePendingCreditDef,
            @Nullable String referralCodeCreditDetails,
            @Nullable String referralCodeCreditSimilar,
            @Nullable String referralCodeReferredUser,
            @Nullable String referralCodeBookingIncomplete,
            @Nullable String referralCodeJoiningDate,
            @Nullable String referralCodeExpireSoon,
            @Nullable String referralCodePartiallyRedeemed,
            @Nullable String referralCodeFullyRedeemed,
            @Nullable String referralCodeExpired,
            @Nullable String referral_code_earn_rewards,
            @Nullable String referral_code_refer_friends,
            @Nullable String referral_code_unlock_rewards,
            @Nullable String referral_code_earning_rewards,
            @Nullable String referral_code_no_credits,
            @Nullable String referral_code_ekar_credit,
            @Nullable String referralInviteText,
            int mask1,
            int mask2,
            DefaultConstructorMarker defaultConstructorMarker
    ) {
        // Bit k of mask1 (k from 0 to 31) controls parameter k+1, so mask1 covers exactly the
        // first 32 parameters, with Integer.MIN_VALUE as bit 31 for referralCodeBookingIncomplete.
        // Bits 0 to 11 of mask2 cover the last 12, ending at 2048 for referralInviteText. For
        // example, mask1 = 5 (1 + 4) with mask2 = 0 nulls referralCodeErrorMessage and
        // referralCodeQuestion and passes the other 42 through. The marker argument is never read;
        // it only gives this constructor a signature distinct from the full one.
        this(
                (mask1 & 1) == 0 ? referralCodeErrorMessage : null,
                (mask1 & 2) == 0 ? referralCodeInputLabel : null,
                (mask1 & 4) == 0 ? referralCodeQuestion : null,
                (mask1 & 8) == 0 ? referralCodeSuccess : null,
                (mask1 & 16) == 0 ? referralCodeOkay : null,
                (mask1 & 32) == 0 ? referralCodeAttached : null,
                (mask1 & 64) == 0 ? referralCodeInviteYourFriends : null,
                (mask1 & 128) == 0 ? referralCodeShareYourReferral : null,
                (mask1 & 256) == 0 ? referralCodeYourFriendsGet : null,
                (mask1 & 512) == 0 ? referralCodeBookingCompleteCredits : null,
                (mask1 & 1024) == 0 ? referralCodeYourReferralCode : null,
                (mask1 & 2048) == 0 ? referralCodeShareLink : null,
                (mask1 & 4096) == 0 ? referralCodeYourEarnings : null,
                (mask1 & 8192) == 0 ? referralCodeTotalEarned : null,
                (mask1 & 16384) == 0 ? referralCodeRedeemedValue : null,
                (mask1 & 32768) == 0 ? referralCode3000EkarCredit : null,
                (mask1 & 65536) == 0 ? referralCodeQuickExpire : null,
                (mask1 & 131072) == 0 ? referralCodeEarnedHistory : null,
                (mask1 & 262144) == 0 ? referralCodeEarnedCredit : null,
                (mask1 & 524288) == 0 ? referralCodePendingCredit : null,
                (mask1 & 1048576) == 0 ? referralCodeValidUntil : null,
                (mask1 & 2097152) == 0 ? referralCodeLinkCopiedToClipboard : null,
                (mask1 & 4194304) == 0 ? referralCodeAboutEarnings : null,
                (mask1 & 8388608) == 0 ? referralCodeTotalCreditsDef : null,
                (mask1 & 16777216) == 0 ? referralCodeRedeemedValueDef : null,
                (mask1 & 33554432) == 0 ? referralCodeAboutEarnedHistory : null,
                (mask1 & 67108864) == 0 ? referralCodeEarnedCreditDef : null,
                (mask1 & 134217728) == 0 ? referralCodePendingCreditDef : null,
                (mask1 & 268435456) == 0 ? referralCodeCreditDetails : null,
                (mask1 & 536870912) == 0 ? referralCodeCreditSimilar : null,
                (mask1 & 1073741824) == 0 ? referralCodeReferredUser : null,
                (mask1 & Integer.MIN_VALUE) == 0 ? referralCodeBookingIncomplete : null,
                (mask2 & 1) == 0 ? referralCodeJoiningDate : null,
                (mask2 & 2) == 0 ? referralCodeExpireSoon : null,
                (mask2 & 4) == 0 ? referralCodePartiallyRedeemed : null,
                (mask2 & 8) == 0 ? referralCodeFullyRedeemed : null,
                (mask2 & 16) == 0 ? referralCodeExpired : null,
                (mask2 & 32) == 0 ? referral_code_earn_rewards : null,
                (mask2 & 64) == 0 ? referral_code_refer_friends : null,
                (mask2 & 128) == 0 ? referral_code_unlock_rewards : null,
                (mask2 & 256) == 0 ? referral_code_earning_rewards : null,
                (mask2 & 512) == 0 ? referral_code_no_credits : null,
                (mask2 & 1024) == 0 ? referral_code_ekar_credit : null,
                (mask2 & 2048) == 0 ? referralInviteText : null
        );
    }

    /**
     * Gson uses a no-argument constructor when the class has one and then fills fields from the
     * JSON, so any key absent from the input leaves its field at the null set here.
     */
    public ReferralInfo() {
        // mask1 = -1 has all 32 bits set, and mask2 = 4095 = 2^12 - 1 has bits 0 to 11 set.
        // Together that is one bit for each of the 44 parameters, so every field becomes null
        // regardless of the arguments before them. Passing null for the marker is harmless because
        // it is not read. A 45th parameter would need bit 12 of mask2, giving 8191, or it would
        // receive the passed argument unmasked.
        this(
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null,
                -1,
                4095,
                null
        );
    }

    /**
     * Reads the same field as getReferralCodeErrorMessage directly, so the two methods always
     * return the same reference.
     */
    @Nullable
    public final String component1() {
        return this.referralCodeErrorMessage;
    }

    /**
     * Lists all 44 fields in declaration order as name=value pairs inside ReferralInfo(...). The
     * names are the Java field names, not the JSON keys, so the snake_case fields print with
     * underscores and the rest in camel case.
     */
    @Override
    @NotNull
    public String toString() {
        // String concatenation turns a null field into the text null, so an instance from the
        // no-argument constructor prints every pair as name=null rather than throwing. The final
        // ')' is a char, which concatenation appends as the closing parenthesis.
        return "ReferralInfo(referralCodeErrorMessage="
                + this.referralCodeErrorMessage
                + ", referralCodeInputLabel="
                + this.referralCodeInputLabel
                + ", referralCodeQuestion="
                + this.referralCodeQuestion
                + ", referralCodeSuccess="
                + this.referralCodeSuccess
                + ", referralCodeOkay="
                + this.referralCodeOkay
                + ", referralCodeAttached="
                + this.referralCodeAttached
                + ", referralCodeInviteYourFriends="
                + this.referralCodeInviteYourFriends
                + ", referralCodeShareYourReferral="
                + this.referralCodeShareYourReferral
                + ", referralCodeYourFriendsGet="
                + this.referralCodeYourFriendsGet
                + ", referralCodeBookingCompleteCredits="
                + this.referralCodeBookingCompleteCredits
                + ", referralCodeYourReferralCode="
                + this.referralCodeYourReferralCode
                + ", referralCodeShareLink="
                + this.referralCodeShareLink
                + ", referralCodeYourEarnings="
                + this.referralCodeYourEarnings
                + ", referralCodeTotalEarned="
                + this.referralCodeTotalEarned
                + ", referralCodeRedeemedValue="
                + this.referralCodeRedeemedValue
                + ", referralCode3000EkarCredit="
                + this.referralCode3000EkarCredit
                + ", referralCodeQuickExpire="
                + this.referralCodeQuickExpire
                + ", referralCodeEarnedHistory="
                + this.referralCodeEarnedHistory
                + ", referralCodeEarnedCredit="
                + this.referralCodeEarnedCredit
                + ", referralCodePendingCredit="
                + this.referralCodePendingCredit
                + ", referralCodeValidUntil="
                + this.referralCodeValidUntil
                + ", referralCodeLinkCopiedToClipboard="
                + this.referralCodeLinkCopiedToClipboard
                + ", referralCodeAboutEarnings="
                + this.referralCodeAboutEarnings
                + ", referralCodeTotalCreditsDef="
                + this.referralCodeTotalCreditsDef
                + ", referralCodeRedeemedValueDef="
                + this.referralCodeRedeemedValueDef
                + ", referralCodeAboutEarnedHistory="
                + this.referralCodeAboutEarnedHistory
                + ", referralCodeEarnedCreditDef="
                + this.referralCodeEarnedCreditDef
                + ", referralCodePendingCreditDef="
                + this.referralCodePendingCreditDef
                + ", referralCodeCreditDetails="
                + this.referralCodeCreditDetails
                + ", referralCodeCreditSimilar="
                + this.referralCodeCreditSimilar
                + ", referralCodeReferredUser="
                + this.referralCodeReferredUser
                + ", referralCodeBookingIncomplete="
                + this.referralCodeBookingIncomplete
                + ", referralCodeJoiningDate="
                + this.referralCodeJoiningDate
                + ", referralCodeExpireSoon="
                + this.referralCodeExpireSoon
                + ", referralCodePartiallyRedeemed="
                + this.referralCodePartiallyRedeemed
                + ", referralCodeFullyRedeemed="
                + this.referralCodeFullyRedeemed
                + ", referralCodeExpired="
                + this.referralCodeExpired
                + ", referral_code_earn_rewards="
                + this.referral_code_earn_rewards
                + ", referral_code_refer_friends="
                + this.referral_code_refer_friends
                + ", referral_code_unlock_rewards="
                + this.referral_code_unlock_rewards
                + ", referral_code_earning_rewards="
                + this.referral_code_earning_rewards
                + ", referral_code_no_credits="
                + this.referral_code_no_credits
                + ", referral_code_ekar_credit="
                + this.referral_code_ekar_credit
                + ", referralInviteText="
                + this.referralInviteText
                + ')';
    }

    /**
     * Combines the 44 fields in the same order and by the same values that equals compares, so
     * instances equal under equals always get the same hash, as HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        @Nullable String errorMessage = this.referralCodeErrorMessage;
        // Seeds the result with the first field's String hash, or 0 when that field is null,
        // rather than starting from a constant.
        int result = (errorMessage != null) ? errorMessage.hashCode() : 0;
        // Each step computes result * 31 + h, where h is the field's String.hashCode or 0 for
        // null, and int overflow wraps silently. Because a null field adds 0, an instance with
        // every field null hashes to 0. An instance whose only non-null field is
        // referralInviteText hashes to exactly that string's hash.
        result = result * 31 + (this.referralCodeInputLabel != null ? this.referralCodeInputLabel.hashCode() : 0);
        result = result * 31 + (this.referralCodeQuestion != null ? this.referralCodeQuestion.hashCode() : 0);
        result = result * 31 + (this.referralCodeSuccess != null ? this.referralCodeSuccess.hashCode() : 0);
        result = result * 31 + (this.referralCodeOkay != null ? this.referralCodeOkay.hashCode() : 0);
        result = result * 31 + (this.referralCodeAttached != null ? this.referralCodeAttached.hashCode() : 0);
        result = result * 31 + (this.referralCodeInviteYourFriends != null ? this.referralCodeInviteYourFriends.hashCode() : 0);
        result = result * 31 + (this.referralCodeShareYourReferral != null ? this.referralCodeShareYourReferral.hashCode() : 0);
        result = result * 31 + (this.referralCodeYourFriendsGet != null ? this.referralCodeYourFriendsGet.hashCode() : 0);
        result = result * 31 + (this.referralCodeBookingCompleteCredits != null ? this.referralCodeBookingCompleteCredits.hashCode() : 0);
        result = result * 31 + (this.referralCodeYourReferralCode != null ? this.referralCodeYourReferralCode.hashCode() : 0);
        result = result * 31 + (this.referralCodeShareLink != null ? this.referralCodeShareLink.hashCode() : 0);
        result = result * 31 + (this.referralCodeYourEarnings != null ? this.referralCodeYourEarnings.hashCode() : 0);
        result = result * 31 + (this.referralCodeTotalEarned != null ? this.referralCodeTotalEarned.hashCode() : 0);
        result = result * 31 + (this.referralCodeRedeemedValue != null ? this.referralCodeRedeemedValue.hashCode() : 0);
        result = result * 31 + (this.referralCode3000EkarCredit != null ? this.referralCode3000EkarCredit.hashCode() : 0);
        result = result * 31 + (this.referralCodeQuickExpire != null ? this.referralCodeQuickExpire.hashCode() : 0);
        result = result * 31 + (this.referralCodeEarnedHistory != null ? this.referralCodeEarnedHistory.hashCode() : 0);
        result = result * 31 + (this.referralCodeEarnedCredit != null ? this.referralCodeEarnedCredit.hashCode() : 0);
        result = result * 31 + (this.referralCodePendingCredit != null ? this.referralCodePendingCredit.hashCode() : 0);
        result = result * 31 + (this.referralCodeValidUntil != null ? this.referralCodeValidUntil.hashCode() : 0);
        result = result * 31 + (this.referralCodeLinkCopiedToClipboard != null ? this.referralCodeLinkCopiedToClipboard.hashCode() : 0);
        result = result * 31 + (this.referralCodeAboutEarnings != null ? this.referralCodeAboutEarnings.hashCode() : 0);
        result = result * 31 + (this.referralCodeTotalCreditsDef != null ? this.referralCodeTotalCreditsDef.hashCode() : 0);
        result = result * 31 + (this.referralCodeRedeemedValueDef != null ? this.referralCodeRedeemedValueDef.hashCode() : 0);
        result = result * 31 + (this.referralCodeAboutEarnedHistory != null ? this.referralCodeAboutEarnedHistory.hashCode() : 0);
        result = result * 31 + (this.referralCodeEarnedCreditDef != null ? this.referralCodeEarnedCreditDef.hashCode() : 0);
        result = result * 31 + (this.referralCodePendingCreditDef != null ? this.referralCodePendingCreditDef.hashCode() : 0);
        result = result * 31 + (this.referralCodeCreditDetails != null ? this.referralCodeCreditDetails.hashCode() : 0);
        result = result * 31 + (this.referralCodeCreditSimilar != null ? this.referralCodeCreditSimilar.hashCode() : 0);
        result = result * 31 + (this.referralCodeReferredUser != null ? this.referralCodeReferredUser.hashCode() : 0);
        result = result * 31 + (this.referralCodeBookingIncomplete != null ? this.referralCodeBookingIncomplete.hashCode() : 0);
        result = result * 31 + (this.referralCodeJoiningDate != null ? this.referralCodeJoiningDate.hashCode() : 0);
        result = result * 31 + (this.referralCodeExpireSoon != null ? this.referralCodeExpireSoon.hashCode() : 0);
        result = result * 31 + (this.referralCodePartiallyRedeemed != null ? this.referralCodePartiallyRedeemed.hashCode() : 0);
        result = result * 31 + (this.referralCodeFullyRedeemed != null ? this.referralCodeFullyRedeemed.hashCode() : 0);
        // Field order changes the hash. "A".hashCode() is 65: held only in referralInviteText it
        // yields 65, but held only in referralCodeExpired it is multiplied by 31 for each of the
        // seven later steps. That gives 65 * 31^7 = 1788319917215, which wraps to the int
        // 1613522079.
        result = result * 31 + (this.referralCodeExpired != null ? this.referralCodeExpired.hashCode() : 0);
        result = result * 31 + (this.referral_code_earn_rewards != null ? this.referral_code_earn_rewards.hashCode() : 0);
        result = result * 31 + (this.referral_code_refer_friends != null ? this.referral_code_refer_friends.hashCode() : 0);
        result = result * 31 + (this.referral_code_unlock_rewards != null ? this.referral_code_unlock_rewards.hashCode() : 0);
        result = result * 31 + (this.referral_code_earning_rewards != null ? this.referral_code_earning_rewards.hashCode() : 0);
        result = result * 31 + (this.referral_code_no_credits != null ? this.referral_code_no_credits.hashCode() : 0);
        result = result * 31 + (this.referral_code_ekar_credit != null ? this.referral_code_ekar_credit.hashCode() : 0);
        // The last step folds in referralInviteText, and since nothing multiplies the result
        // afterwards its hash enters unscaled.
        result = result * 31 + (this.referralInviteText != null ? this.referralInviteText.hashCode() : 0);
        return result;
    }

    /**
     * Two instances are equal exactly when all 44 fields are pairwise equal as strings, with null
     * matching only null; the JSON keys play no part.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        // Identity goes straight to the true branch before any field is read, so comparing an
        // instance with itself costs one reference check.
        if (this != other) {
            // A null argument, or any object of another type, fails instanceof and reaches the
            // false branch, so equals never throws on null.
            if (other instanceof ReferralInfo) {
                // The cast cannot fail because instanceof has just succeeded, and o can read the
                // other instance's private fields because both belong to the same class.
                ReferralInfo o = (ReferralInfo)other;
                // Intrinsics.areEqual is Kotlin's null-safe comparison: true when both values are
                // null, false when only one is, otherwise the result of String.equals, which is
                // case-sensitive. The && chain stops at the first differing field. Two instances
                // that differ only in referralInviteText run all 43 earlier checks before
                // returning false.
                return Intrinsics.areEqual(this.referralCodeErrorMessage, o.referralCodeErrorMessage)
                        && Intrinsics.areEqual(this.referralCodeInputLabel, o.referralCodeInputLabel)
                        && Intrinsics.areEqual(this.referralCodeQuestion, o.referralCodeQuestion)
                        && Intrinsics.areEqual(this.referralCodeSuccess, o.referralCodeSuccess)
                        && Intrinsics.areEqual(this.referralCodeOkay, o.referralCodeOkay)
                        && Intrinsics.areEqual(this.referralCodeAttached, o.referralCodeAttached)
                        && Intrinsics.areEqual(this.referralCodeInviteYourFriends, o.referralCodeInviteYourFriends)
                        && Intrinsics.areEqual(this.referralCodeShareYourReferral, o.referralCodeShareYourReferral)
                        && Intrinsics.areEqual(this.referralCodeYourFriendsGet, o.referralCodeYourFriendsGet)
                        && Intrinsics.areEqual(this.referralCodeBookingCompleteCredits, o.referralCodeBookingCompleteCredits)
                        && Intrinsics.areEqual(this.referralCodeYourReferralCode, o.referralCodeYourReferralCode)
                        && Intrinsics.areEqual(this.referralCodeShareLink, o.referralCodeShareLink)
                        && Intrinsics.areEqual(this.referralCodeYourEarnings, o.referralCodeYourEarnings)
                        && Intrinsics.areEqual(this.referralCodeTotalEarned, o.referralCodeTotalEarned)
                        && Intrinsics.areEqual(this.referralCodeRedeemedValue, o.referralCodeRedeemedValue)
                        && Intrinsics.areEqual(this.referralCode3000EkarCredit, o.referralCode3000EkarCredit)
                        && Intrinsics.areEqual(this.referralCodeQuickExpire, o.referralCodeQuickExpire)
                        && Intrinsics.areEqual(this.referralCodeEarnedHistory, o.referralCodeEarnedHistory)
                        && Intrinsics.areEqual(this.referralCodeEarnedCredit, o.referralCodeEarnedCredit)
                        && Intrinsics.areEqual(this.referralCodePendingCredit, o.referralCodePendingCredit)
                        && Intrinsics.areEqual(this.referralCodeValidUntil, o.referralCodeValidUntil)
                        && Intrinsics.areEqual(this.referralCodeLinkCopiedToClipboard, o.referralCodeLinkCopiedToClipboard)
                        && Intrinsics.areEqual(this.referralCodeAboutEarnings, o.referralCodeAboutEarnings)
                        && Intrinsics.areEqual(this.referralCodeTotalCreditsDef, o.referralCodeTotalCreditsDef)
                        && Intrinsics.areEqual(this.referralCodeRedeemedValueDef, o.referralCodeRedeemedValueDef)
                        && Intrinsics.areEqual(this.referralCodeAboutEarnedHistory, o.referralCodeAboutEarnedHistory)
                        && Intrinsics.areEqual(this.referralCodeEarnedCreditDef, o.referralCodeEarnedCreditDef)
                        && Intrinsics.areEqual(this.referralCodePendingCreditDef, o.referralCodePendingCreditDef)
                        && Intrinsics.areEqual(this.referralCodeCreditDetails, o.referralCodeCreditDetails)
                        && Intrinsics.areEqual(this.referralCodeCreditSimilar, o.referralCodeCreditSimilar)
                        && Intrinsics.areEqual(this.referralCodeReferredUser, o.referralCodeReferredUser)
                        && Intrinsics.areEqual(this.referralCodeBookingIncomplete, o.referralCodeBookingIncomplete)
                        && Intrinsics.areEqual(this.referralCodeJoiningDate, o.referralCodeJoiningDate)
                        && Intrinsics.areEqual(this.referralCodeExpireSoon, o.referralCodeExpireSoon)
                        && Intrinsics.areEqual(this.referralCodePartiallyRedeemed, o.referralCodePartiallyRedeemed)
                        && Intrinsics.areEqual(this.referralCodeFullyRedeemed, o.referralCodeFullyRedeemed)
                        && Intrinsics.areEqual(this.referralCodeExpired, o.referralCodeExpired)
                        && Intrinsics.areEqual(this.referral_code_earn_rewards, o.referral_code_earn_rewards)
                        && Intrinsics.areEqual(this.referral_code_refer_friends, o.referral_code_refer_friends)
                        && Intrinsics.areEqual(this.referral_code_unlock_rewards, o.referral_code_unlock_rewards)
                        && Intrinsics.areEqual(this.referral_code_earning_rewards, o.referral_code_earning_rewards)
                        && Intrinsics.areEqual(this.referral_code_no_credits, o.referral_code_no_credits)
                        && Intrinsics.areEqual(this.referral_code_ekar_credit, o.referral_code_ekar_credit)
                        && Intrinsics.areEqual(this.referralInviteText, o.referralInviteText);
            } else {
                // Reached for null and for any object that is not a ReferralInfo.
                return false;
            }
        } else {
            // Reached only when other is the very same reference as this.
            return true;
        }
    }
}
