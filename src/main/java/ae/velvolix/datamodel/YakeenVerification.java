/*
 * Holds fifteen nullable strings, each filled from the JSON key named in its Gson SerializedName
 * annotation. The keys fall into a national_id group, a reentry group, a driver_license group and
 * two *_cta values. Values enter only through the constructors: the no-argument one goes through
 * the masked constructor, which calls the full constructor, so a default instance has every field
 * null. A getter exists for each field, and equals, hashCode and toString read all fifteen in
 * declaration order, which keeps equal objects hashing alike.
 */
package ae.velvolix.datamodel;

import kotlin.jvm.internal.Intrinsics;

public final class YakeenVerification {
    /**
     * The national_id_ prefix covers four keys (title, description, label, error message). The
     * reentry_ prefix covers four (question, yes answer, no answer, message). The driver_license_
     * prefix covers five (title, description, placeholder, gregorian, hijri). Every field is
     * nullable and non-final, but only the constructors assign it.
     */
    @com.google.gson.annotations.SerializedName(value = "national_id_title")
    @org.jetbrains.annotations.Nullable
    private String nationalIdTitle;
    @com.google.gson.annotations.SerializedName(value = "national_id_description")
    @org.jetbrains.annotations.Nullable
    private String nationalIdDescription;
    @com.google.gson.annotations.SerializedName(value = "national_id_label")
    @org.jetbrains.annotations.Nullable
    private String nationalIdLabel;
    @com.google.gson.annotations.SerializedName(value = "national_id_error_message")
    @org.jetbrains.annotations.Nullable
    private String nationalIdErrorMessage;
    @com.google.gson.annotations.SerializedName(value = "reentry_question")
    @org.jetbrains.annotations.Nullable
    private String reentryQuestion;
    @com.google.gson.annotations.SerializedName(value = "reentry_yes_answer")
    @org.jetbrains.annotations.Nullable
    private String reentryYesAnswer;
    @com.google.gson.annotations.SerializedName(value = "reentry_no_answer")
    @org.jetbrains.annotations.Nullable
    private String reentryNoAnswer;
    @com.google.gson.annotations.SerializedName(value = "reentry_message")
    @org.jetbrains.annotations.Nullable
    private String reentryMessage;
    @com.google.gson.annotations.SerializedName(value = "driver_license_title")
    @org.jetbrains.annotations.Nullable
    private String driverLicenseTitle;
    @com.google.gson.annotations.SerializedName(value = "driver_license_description")
    @org.jetbrains.annotations.Nullable
    private String driverLicenseDescription;
    @com.google.gson.annotations.SerializedName(value = "driver_license_placeholder")
    @org.jetbrains.annotations.Nullable
    private String driverLicensePlaceholder;
    /**
     * The gregorian and hijri keys are stored in separate fields, each with its own getter, and
     * nothing here links or converts one to the other.
     */
    @com.google.gson.annotations.SerializedName(value = "driver_license_gregorian")
    @org.jetbrains.annotations.Nullable
    private String driverLicenseGregorian;
    @com.google.gson.annotations.SerializedName(value = "driver_license_hijri")
    @org.jetbrains.annotations.Nullable
    private String driverLicenseHijri;
    @com.google.gson.annotations.SerializedName(value = "next_cta")
    @org.jetbrains.annotations.Nullable
    private String nextCta;
    @com.google.gson.annotations.SerializedName(value = "validate_cta")
    @org.jetbrains.annotations.Nullable
    private String validateCta;

    /**
     * Mask 32767 is binary 111 1111 1111 1111, so all fifteen low bits are set and the masked
     * constructor replaces every argument with null. The null arguments written here are therefore
     * never used.
     */
    public YakeenVerification() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
    }

    /**
     * Each of the fifteen getters returns its field exactly as stored, so null comes back for any
     * key that was never set.
     */
    @org.jetbrains.annotations.Nullable
    public final String getDriverLicenseDescription() {
        return driverLicenseDescription;
    }

    @org.jetbrains.annotations.Nullable
    public final String getDriverLicenseGregorian() {
        return driverLicenseGregorian;
    }

    @org.jetbrains.annotations.Nullable
    public final String getDriverLicenseHijri() {
        return driverLicenseHijri;
    }

    @org.jetbrains.annotations.Nullable
    public final String getDriverLicensePlaceholder() {
        return driverLicensePlaceholder;
    }

    @org.jetbrains.annotations.Nullable
    public final String getDriverLicenseTitle() {
        return driverLicenseTitle;
    }

    @org.jetbrains.annotations.Nullable
    public final String getNationalIdDescription() {
        return nationalIdDescription;
    }

    @org.jetbrains.annotations.Nullable
    public final String getNationalIdErrorMessage() {
        return nationalIdErrorMessage;
    }

    @org.jetbrains.annotations.Nullable
    public final String getNationalIdLabel() {
        return nationalIdLabel;
    }

    @org.jetbrains.annotations.Nullable
    public final String getNationalIdTitle() {
        return nationalIdTitle;
    }

    @org.jetbrains.annotations.Nullable
    public final String getNextCta() {
        return nextCta;
    }

    @org.jetbrains.annotations.Nullable
    public final String getReentryMessage() {
        return reentryMessage;
    }

    @org.jetbrains.annotations.Nullable
    public final String getReentryNoAnswer() {
        return reentryNoAnswer;
    }

    @org.jetbrains.annotations.Nullable
    public final String getReentryQuestion() {
        return reentryQuestion;
    }

    @org.jetbrains.annotations.Nullable
    public final String getReentryYesAnswer() {
        return reentryYesAnswer;
    }

    @org.jetbrains.annotations.Nullable
    public final String getValidateCta() {
        return validateCta;
    }

    /**
     * Assigns each argument to the field of the same name, with no null check. The parameter order
     * here fixes which mask bit in the masked constructor maps to which field, so reordering
     * parameters shifts that mapping.
     */
    public YakeenVerification(@org.jetbrains.annotations.Nullable
    String nationalIdTitle, @org.jetbrains.annotations.Nullable
    String nationalIdDescription, @org.jetbrains.annotations.Nullable
    String nationalIdLabel, @org.jetbrains.annotations.Nullable
    String nationalIdErrorMessage, @org.jetbrains.annotations.Nullable
    String reentryQuestion, @org.jetbrains.annotations.Nullable
    String reentryYesAnswer, @org.jetbrains.annotations.Nullable
    String reentryNoAnswer, @org.jetbrains.annotations.Nullable
    String reentryMessage, @org.jetbrains.annotations.Nullable
    String driverLicenseTitle, @org.jetbrains.annotations.Nullable
    String driverLicenseDescription, @org.jetbrains.annotations.Nullable
    String driverLicensePlaceholder, @org.jetbrains.annotations.Nullable
    String driverLicenseGregorian, @org.jetbrains.annotations.Nullable
    String driverLicenseHijri, @org.jetbrains.annotations.Nullable
    String nextCta, @org.jetbrains.annotations.Nullable
    String validateCta) {
        super();
        this.nationalIdTitle = nationalIdTitle;
        this.nationalIdDescription = nationalIdDescription;
        this.nationalIdLabel = nationalIdLabel;
        this.nationalIdErrorMessage = nationalIdErrorMessage;
        this.reentryQuestion = reentryQuestion;
        this.reentryYesAnswer = reentryYesAnswer;
        this.reentryNoAnswer = reentryNoAnswer;
        this.reentryMessage = reentryMessage;
        this.driverLicenseTitle = driverLicenseTitle;
        this.driverLicenseDescription = driverLicenseDescription;
        this.driverLicensePlaceholder = driverLicensePlaceholder;
        this.driverLicenseGregorian = driverLicenseGregorian;
        this.driverLicenseHijri = driverLicenseHijri;
        this.nextCta = nextCta;
        this.validateCta = validateCta;
    }

    // Each set bit in mask replaces the matching argument with null.
    public YakeenVerification(java.lang.String nationalIdTitle, java.lang.String nationalIdDescription, java.lang.String nationalIdLabel, java.lang.String nationalIdErrorMessage, java.lang.String reentryQuestion, java.lang.String reentryYesAnswer, java.lang.String reentryNoAnswer, java.lang.String reentryMessage, java.lang.String driverLicenseTitle, java.lang.String driverLicenseDescription, java.lang.String driverLicensePlaceholder, java.lang.String driverLicenseGregorian, java.lang.String driverLicenseHijri, java.lang.String nextCta, java.lang.String validateCta, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit n, counting from 0, selects the n-th argument: 0x1 is nationalIdTitle, 0x100 is
        // driverLicenseTitle and 0x4000 is validateCta. For example, mask 0x3000 sets bits 12 and
        // 13, which nulls driverLicenseHijri and nextCta and keeps the other thirteen. Bits above
        // 0x4000 are not tested, and the marker argument is never read.
        this((mask & 1) != 0 ? null : nationalIdTitle,
                (mask & 2) != 0 ? null : nationalIdDescription,
                (mask & 4) != 0 ? null : nationalIdLabel,
                (mask & 8) != 0 ? null : nationalIdErrorMessage,
                (mask & 0x10) != 0 ? null : reentryQuestion,
                (mask & 0x20) != 0 ? null : reentryYesAnswer,
                (mask & 0x40) != 0 ? null : reentryNoAnswer,
                (mask & 0x80) != 0 ? null : reentryMessage,
                (mask & 0x100) != 0 ? null : driverLicenseTitle,
                (mask & 0x200) != 0 ? null : driverLicenseDescription,
                (mask & 0x400) != 0 ? null : driverLicensePlaceholder,
                (mask & 0x800) != 0 ? null : driverLicenseGregorian,
                (mask & 0x1000) != 0 ? null : driverLicenseHijri,
                (mask & 0x2000) != 0 ? null : nextCta,
                (mask & 0x4000) != 0 ? null : validateCta);
    }

    /**
     * Returns nationalIdTitle, the first constructor argument; no other componentN accessor is
     * declared in this class.
     */
    @org.jetbrains.annotations.Nullable
    public final String component1() {
        return nationalIdTitle;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object o) {
        // The same reference returns true before any field is compared.
        if (this == o) {
            return true;
        }
        // A null argument fails instanceof, so equals(null) returns false, as does any object of
        // another class.
        if (!(o instanceof YakeenVerification)) {
            return false;
        }
        YakeenVerification other = (YakeenVerification) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so strings compare by content. The chain stops at the first of the fifteen fields
        // that differs.
        return Intrinsics.areEqual(nationalIdTitle, other.nationalIdTitle)
                && Intrinsics.areEqual(nationalIdDescription, other.nationalIdDescription)
                && Intrinsics.areEqual(nationalIdLabel, other.nationalIdLabel)
                && Intrinsics.areEqual(nationalIdErrorMessage, other.nationalIdErrorMessage)
                && Intrinsics.areEqual(reentryQuestion, other.reentryQuestion)
                && Intrinsics.areEqual(reentryYesAnswer, other.reentryYesAnswer)
                && Intrinsics.areEqual(reentryNoAnswer, other.reentryNoAnswer)
                && Intrinsics.areEqual(reentryMessage, other.reentryMessage)
                && Intrinsics.areEqual(driverLicenseTitle, other.driverLicenseTitle)
                && Intrinsics.areEqual(driverLicenseDescription, other.driverLicenseDescription)
                && Intrinsics.areEqual(driverLicensePlaceholder, other.driverLicensePlaceholder)
                && Intrinsics.areEqual(driverLicenseGregorian, other.driverLicenseGregorian)
                && Intrinsics.areEqual(driverLicenseHijri, other.driverLicenseHijri)
                && Intrinsics.areEqual(nextCta, other.nextCta)
                && Intrinsics.areEqual(validateCta, other.validateCta);
    }

    @java.lang.Override
    public int hashCode() {
        // Starts from the first field's hash, with null counting as 0, then folds in each later
        // field as result * 31 + hash, and int overflow wraps. For example, with only
        // nationalIdTitle set to a string whose hash is h, the result is h multiplied by 31
        // fourteen times, because each later null adds 0 after the multiply. With every field null
        // the result is 0.
        int result = nationalIdTitle == null ? 0 : nationalIdTitle.hashCode();
        result = result * 31 + (nationalIdDescription == null ? 0 : nationalIdDescription.hashCode());
        result = result * 31 + (nationalIdLabel == null ? 0 : nationalIdLabel.hashCode());
        result = result * 31 + (nationalIdErrorMessage == null ? 0 : nationalIdErrorMessage.hashCode());
        result = result * 31 + (reentryQuestion == null ? 0 : reentryQuestion.hashCode());
        result = result * 31 + (reentryYesAnswer == null ? 0 : reentryYesAnswer.hashCode());
        result = result * 31 + (reentryNoAnswer == null ? 0 : reentryNoAnswer.hashCode());
        result = result * 31 + (reentryMessage == null ? 0 : reentryMessage.hashCode());
        result = result * 31 + (driverLicenseTitle == null ? 0 : driverLicenseTitle.hashCode());
        result = result * 31 + (driverLicenseDescription == null ? 0 : driverLicenseDescription.hashCode());
        result = result * 31 + (driverLicensePlaceholder == null ? 0 : driverLicensePlaceholder.hashCode());
        result = result * 31 + (driverLicenseGregorian == null ? 0 : driverLicenseGregorian.hashCode());
        result = result * 31 + (driverLicenseHijri == null ? 0 : driverLicenseHijri.hashCode());
        result = result * 31 + (nextCta == null ? 0 : nextCta.hashCode());
        result = result * 31 + (validateCta == null ? 0 : validateCta.hashCode());
        return result;
    }

    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public java.lang.String toString() {
        // Fields appear in declaration order. Concatenation prints a null field as the text null,
        // so a null value and the literal string "null" look the same in this output.
        return "YakeenVerification(nationalIdTitle=" + nationalIdTitle + ", nationalIdDescription="
                + nationalIdDescription + ", nationalIdLabel=" + nationalIdLabel + ", nationalIdErrorMessage="
                + nationalIdErrorMessage + ", reentryQuestion=" + reentryQuestion + ", reentryYesAnswer="
                + reentryYesAnswer + ", reentryNoAnswer=" + reentryNoAnswer + ", reentryMessage=" + reentryMessage
                + ", driverLicenseTitle=" + driverLicenseTitle + ", driverLicenseDescription="
                + driverLicenseDescription + ", driverLicensePlaceholder=" + driverLicensePlaceholder
                + ", driverLicenseGregorian=" + driverLicenseGregorian + ", driverLicenseHijri=" + driverLicenseHijri
                + ", nextCta=" + nextCta + ", validateCta=" + validateCta + ")";
    }
}
