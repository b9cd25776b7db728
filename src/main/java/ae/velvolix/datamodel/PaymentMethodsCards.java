/*
 * Describes one stored payment card or wallet entry: identifiers, card details such as last4 and
 * bin, expiry, gateway and channel strings, three nullable Boolean flags and three plain booleans
 * for default, error and expired state. Nineteen fields are nullable boxes whose null means
 * absent, while defaultCard, hasError and expired are primitives that default to false. Getters
 * exist for only nine fields (id, last4, expiryMonth, expiryYear, paymentMethod, walletType,
 * defaultCard, hasError, expired). The rest are reachable only through equals, hashCode and
 * toString. All 22 fields take part in equality and hashing.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodsCards {

    /**
     * The fields carry no SerializedName annotations, so when Gson fills this class as an element
     * of PaymentMethodsData.cards it matches JSON keys to the Java field names as written, such as
     * expiryMonth.
     */
    @Nullable
    private Integer id;
    @Nullable
    private String login;
    @Nullable
    private String fingerprint;
    @Nullable
    private String issuerCountry;
    @Nullable
    private String last4;
    @Nullable
    private String bin;
    @Nullable
    private String cardId;
    @Nullable
    private String customerId;
    /**
     * Primitive, so an absent value is false rather than null; the default-mask constructor also
     * resets it to false.
     */
    private boolean defaultCard;
    @Nullable
    private Integer expiryMonth;
    @Nullable
    private Integer expiryYear;
    @Nullable
    private String paymentMethod;
    @Nullable
    private String walletType;
    /**
     * Boxed Boolean with three states, null, true and false; equals treats null and false as
     * different.
     */
    @Nullable
    private Boolean threeDsRequired;
    @Nullable
    private Boolean mada;
    @Nullable
    private Boolean madaV2;
    @Nullable
    private String channelType;
    @Nullable
    private String paymentGateway;
    @Nullable
    private Boolean migrate;
    @Nullable
    private String agreementId;
    /**
     * hasError and expired are primitive like defaultCard and default to false; getHasError and
     * getExpired read them directly.
     */
    private boolean hasError;
    private boolean expired;

    /**
     * 4194303 is 0x3FFFFF, the low 22 bits all set, one bit per argument. Every field therefore
     * takes its default: null for the 19 boxed fields and false for the three booleans.
     */
    public PaymentMethodsCards() {
        this(null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, false, 4194303, null);
    }

    /**
     * Reads the primitive flag, so a caller can't tell an unset value from false.
     */
    public final boolean getDefaultCard() {
        return this.defaultCard;
    }

    public final boolean getExpired() {
        return this.expired;
    }

    /**
     * Expiry month and year are separate Integers with no range rules here, and either may be null
     * on its own.
     */
    @Nullable
    public final Integer getExpiryMonth() {
        return this.expiryMonth;
    }

    @Nullable
    public final Integer getExpiryYear() {
        return this.expiryYear;
    }

    public final boolean getHasError() {
        return this.hasError;
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    @Nullable
    public final String getLast4() {
        return this.last4;
    }

    /**
     * paymentMethod and walletType are free-form strings; nothing here restricts their values.
     */
    @Nullable
    public final String getPaymentMethod() {
        return this.paymentMethod;
    }

    @Nullable
    public final String getWalletType() {
        return this.walletType;
    }

    /**
     * Stores each argument exactly as given with no checks, so for example an expiryMonth outside
     * 1 to 12 is kept.
     */
    public PaymentMethodsCards(@Nullable Integer id, @Nullable String login, @Nullable String fingerprint, @Nullable String issuerCountry, @Nullable String last4, @Nullable String bin, @Nullable String cardId, @Nullable String customerId, boolean defaultCard, @Nullable Integer expiryMonth, @Nullable Integer expiryYear, @Nullable String paymentMethod, @Nullable String walletType, @Nullable Boolean threeDsRequired, @Nullable Boolean mada, @Nullable Boolean madaV2, @Nullable String channelType, @Nullable String paymentGateway, @Nullable Boolean migrate, @Nullable String agreementId, boolean hasError, boolean expired) {
        this.id = id;
        this.login = login;
        this.fingerprint = fingerprint;
        this.issuerCountry = issuerCountry;
        this.last4 = last4;
        this.bin = bin;
        this.cardId = cardId;
        this.customerId = customerId;
        this.defaultCard = defaultCard;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.paymentMethod = paymentMethod;
        this.walletType = walletType;
        this.threeDsRequired = threeDsRequired;
        this.mada = mada;
        this.madaV2 = madaV2;
        this.channelType = channelType;
        this.paymentGateway = paymentGateway;
        this.migrate = migrate;
        this.agreementId = agreementId;
        this.hasError = hasError;
        this.expired = expired;
    }

    // Each bit set in mask replaces the matching argument with its default
    public PaymentMethodsCards(Integer id, String login, String fingerprint, String issuerCountry, String last4, String bin, String cardId, String customerId, boolean defaultCard, Integer expiryMonth, Integer expiryYear, String paymentMethod, String walletType, Boolean threeDsRequired, Boolean mada, Boolean madaV2, String channelType, String paymentGateway, Boolean migrate, String agreementId, boolean hasError, boolean expired, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow argument order from 0x1 for id up to 0x200000 for expired, with 0x100 for
        // defaultCard and 0x100000 for hasError. Example: mask 0x110 resets last4 to null and
        // defaultCard to false and keeps every other argument.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : login, (mask & 4) != 0 ? null : fingerprint, (mask & 8) != 0 ? null : issuerCountry,
                (mask & 0x10) != 0 ? null : last4, (mask & 0x20) != 0 ? null : bin, (mask & 0x40) != 0 ? null : cardId,
                (mask & 0x80) != 0 ? null : customerId, (mask & 0x100) != 0 ? false : defaultCard, (mask & 0x200) != 0 ? null : expiryMonth,
                (mask & 0x400) != 0 ? null : expiryYear, (mask & 0x800) != 0 ? null : paymentMethod, (mask & 0x1000) != 0 ? null : walletType,
                (mask & 0x2000) != 0 ? null : threeDsRequired, (mask & 0x4000) != 0 ? null : mada, (mask & 0x8000) != 0 ? null : madaV2,
                (mask & 0x10000) != 0 ? null : channelType, (mask & 0x20000) != 0 ? null : paymentGateway, (mask & 0x40000) != 0 ? null : migrate,
                (mask & 0x80000) != 0 ? null : agreementId, (mask & 0x100000) != 0 ? false : hasError, (mask & 0x200000) != 0 ? false : expired);
    }

    /**
     * Returns the first declared field, id, for positional destructuring.
     */
    @Nullable
    public final Integer component1() {
        return this.id;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. Boxed fields
     * go through Intrinsics.areEqual, so two nulls match and Integer values compare by value, not
     * identity.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentMethodsCards)) {
            return false;
        }
        PaymentMethodsCards paymentMethodsCards = (PaymentMethodsCards)other;
        if (!Intrinsics.areEqual(this.id, paymentMethodsCards.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.login, paymentMethodsCards.login)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fingerprint, paymentMethodsCards.fingerprint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.issuerCountry, paymentMethodsCards.issuerCountry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.last4, paymentMethodsCards.last4)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bin, paymentMethodsCards.bin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardId, paymentMethodsCards.cardId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerId, paymentMethodsCards.customerId)) {
            return false;
        }
        // The booleans can't be null, so a direct != comparison is enough.
        if (this.defaultCard != paymentMethodsCards.defaultCard) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryMonth, paymentMethodsCards.expiryMonth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryYear, paymentMethodsCards.expiryYear)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethod, paymentMethodsCards.paymentMethod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.walletType, paymentMethodsCards.walletType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.threeDsRequired, paymentMethodsCards.threeDsRequired)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mada, paymentMethodsCards.mada)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.madaV2, paymentMethodsCards.madaV2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelType, paymentMethodsCards.channelType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentGateway, paymentMethodsCards.paymentGateway)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.migrate, paymentMethodsCards.migrate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agreementId, paymentMethodsCards.agreementId)) {
            return false;
        }
        if (this.hasError != paymentMethodsCards.hasError) {
            return false;
        }
        return this.expired == paymentMethodsCards.expired;
    }

    /**
     * Each nullable field contributes 0 when null. The booleans go through Boolean.hashCode, which
     * yields 1231 for true and 1237 for false, so they never contribute 0.
     */
    @Override
    public int hashCode() {
        int idHash = this.id == null ? 0 : this.id.hashCode();
        int loginHash = this.login == null ? 0 : this.login.hashCode();
        int fingerprintHash = this.fingerprint == null ? 0 : this.fingerprint.hashCode();
        int issuerCountryHash = this.issuerCountry == null ? 0 : this.issuerCountry.hashCode();
        int last4Hash = this.last4 == null ? 0 : this.last4.hashCode();
        int binHash = this.bin == null ? 0 : this.bin.hashCode();
        int cardIdHash = this.cardId == null ? 0 : this.cardId.hashCode();
        int customerIdHash = this.customerId == null ? 0 : this.customerId.hashCode();
        int expiryMonthHash = this.expiryMonth == null ? 0 : this.expiryMonth.hashCode();
        int expiryYearHash = this.expiryYear == null ? 0 : this.expiryYear.hashCode();
        int paymentMethodHash = this.paymentMethod == null ? 0 : this.paymentMethod.hashCode();
        int walletTypeHash = this.walletType == null ? 0 : this.walletType.hashCode();
        int threeDsRequiredHash = this.threeDsRequired == null ? 0 : this.threeDsRequired.hashCode();
        int madaHash = this.mada == null ? 0 : this.mada.hashCode();
        int madaV2Hash = this.madaV2 == null ? 0 : this.madaV2.hashCode();
        int channelTypeHash = this.channelType == null ? 0 : this.channelType.hashCode();
        int paymentGatewayHash = this.paymentGateway == null ? 0 : this.paymentGateway.hashCode();
        int migrateHash = this.migrate == null ? 0 : this.migrate.hashCode();
        int agreementIdHash = this.agreementId == null ? 0 : this.agreementId.hashCode();
        // Folds the 22 per-field hashes in declaration order with the factor 31, letting int
        // overflow wrap. Flipping only expired from false to true changes the result by 1231 -
        // 1237 = -6, because expired is the last term and is not multiplied.
        return ((((((((((((((((((((idHash * 31 + loginHash) * 31 + fingerprintHash) * 31 + issuerCountryHash) * 31 + last4Hash) * 31 + binHash) * 31 + cardIdHash) * 31 + customerIdHash) * 31 + Boolean.hashCode(this.defaultCard)) * 31 + expiryMonthHash) * 31 + expiryYearHash) * 31 + paymentMethodHash) * 31 + walletTypeHash) * 31 + threeDsRequiredHash) * 31 + madaHash) * 31 + madaV2Hash) * 31 + channelTypeHash) * 31 + paymentGatewayHash) * 31 + migrateHash) * 31 + agreementIdHash) * 31 + Boolean.hashCode(this.hasError)) * 31 + Boolean.hashCode(this.expired);
    }

    /**
     * Lists all 22 fields, printing null for absent boxed values.
     */
    @Override
    @NotNull
    public String toString() {
        return "PaymentMethodsCards(id=" + this.id + ", login=" + this.login + ", fingerprint=" + this.fingerprint + ", issuerCountry=" + this.issuerCountry + ", last4=" + this.last4 + ", bin=" + this.bin + ", cardId=" + this.cardId + ", customerId=" + this.customerId + ", defaultCard=" + this.defaultCard + ", expiryMonth=" + this.expiryMonth + ", expiryYear=" + this.expiryYear + ", paymentMethod=" + this.paymentMethod + ", walletType=" + this.walletType + ", threeDsRequired=" + this.threeDsRequired + ", mada=" + this.mada + ", madaV2=" + this.madaV2 + ", channelType=" + this.channelType + ", paymentGateway=" + this.paymentGateway + ", migrate=" + this.migrate + ", agreementId=" + this.agreementId + ", hasError=" + this.hasError + ", expired=" + this.expired + ')';
    }
}
