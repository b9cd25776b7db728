/*
 * Turns an encrypted config payload into a ParsedConfig, returning an Outcome instead of throwing.
 * The body is decrypted first. On success the bytes are decoded to text and parsed as JSON. A type
 * field then picks the variant, and a nested settings object supplies thirteen values. A value
 * whose read yields null keeps its value from currentConfig, so a partial payload overrides only
 * what it supplies. A decryption failure is returned as it is, and any exception while decoding or
 * reading becomes a Failure.
 */
package unnamed;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public final class RemoteConfigParser
        implements ConfigParser {
    /**
     * Decrypts each body before any parsing; whatever it throws is caught and returned as a
     * Failure.
     */
    public final Decryptor decryptor;

    public RemoteConfigParser(Decryptor decryptor) {
        this.decryptor = decryptor;
    }

    /**
     * Example: if only the primary enabled read returns false, the result copies currentConfig
     * with just that flag set to false. If settings is missing, all thirteen values come from
     * currentConfig and only the variant can differ.
     */
    public final Outcome parseConfig(byte[] body, ConfigValues currentConfig) {
        Outcome result;
        try {
            byte[] decrypted = this.decryptor.decrypt(body);
            result = new OkResult(decrypted);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        if (result instanceof OkResult) {
            // Only a successful decrypt reaches this cast, so value holds the decrypted bytes.
            byte[] bytes = (byte[]) ((OkResult) result).value;
            try {
                String text = new String(bytes, CharsetConstants.DEFAULT_CHARSET);
                // Malformed JSON makes this constructor throw a JSONException, which is caught
                // below as a Failure.
                JSONObject json = new JSONObject(text);
                String type = JsonFieldReader.readString(ConfigTypeKey.INSTANCE.value(), json);
                // Lowercasing with Locale.ROOT keeps the comparison the same whatever the device
                // locale, for example with the Turkish dotted i. A missing type compares as null,
                // so it selects DefaultVariant unless the comparison value is also null.
                ConfigVariant variant = Checks.areEqual(type != null ? type.toLowerCase(Locale.ROOT) : null, ArityZeroLambdaSeven.instance.value())
                        ? MatchedVariant.INSTANCE : new DefaultVariant();
                // optJSONObject returns null when the key is missing or holds something other than
                // an object.
                JSONObject settings = json.optJSONObject(SettingsObjectKey.INSTANCE.value());

                // Each read is guarded on its own, so a missing settings object yields nulls
                // instead of a NullPointerException.
                Boolean primaryEnabled;
                if (settings != null) {
                    primaryEnabled = JsonFieldReader.readBoolean(PrimaryEnabledKey.INSTANCE.value(), settings);
                } else {
                    primaryEnabled = null;
                }

                Long primaryValue;
                if (settings != null) {
                    primaryValue = JsonFieldReader.readLong(ZeroArgFunctionB.INSTANCE.value(), settings);
                } else {
                    primaryValue = null;
                }

                Integer primaryCount;
                if (settings != null) {
                    primaryCount = JsonFieldReader.readInt(PrimaryCountKey.INSTANCE.value(), settings);
                } else {
                    primaryCount = null;
                }

                Integer primaryLimit;
                if (settings != null) {
                    primaryLimit = JsonFieldReader.readInt(PrimaryLimitKey.INSTANCE.value(), settings);
                } else {
                    primaryLimit = null;
                }

                Boolean secondaryEnabled;
                if (settings != null) {
                    secondaryEnabled = JsonFieldReader.readBoolean(NoneEntry.INSTANCE.value(), settings);
                } else {
                    secondaryEnabled = null;
                }

                Long secondaryValue;
                if (settings != null) {
                    secondaryValue = JsonFieldReader.readLong(SecondaryValueKey.INSTANCE.value(), settings);
                } else {
                    secondaryValue = null;
                }

                Integer secondaryCount;
                if (settings != null) {
                    secondaryCount = JsonFieldReader.readInt(SecondaryCountKey.INSTANCE.value(), settings);
                } else {
                    secondaryCount = null;
                }

                Integer secondaryLimit;
                if (settings != null) {
                    secondaryLimit = JsonFieldReader.readInt(ArityZeroLambdaTwo.instance.value(), settings);
                } else {
                    secondaryLimit = null;
                }

                Boolean tertiaryEnabled;
                if (settings != null) {
                    tertiaryEnabled = JsonFieldReader.readBoolean(TertiaryEnabledKey.INSTANCE.value(), settings);
                } else {
                    tertiaryEnabled = null;
                }

                Boolean tertiaryActive;
                if (settings != null) {
                    tertiaryActive = JsonFieldReader.readBoolean(TertiaryActiveKey.INSTANCE.value(), settings);
                } else {
                    tertiaryActive = null;
                }

                Long tertiaryValue;
                if (settings != null) {
                    tertiaryValue = JsonFieldReader.readLong(EmptyPolicy.INSTANCE.value(), settings);
                } else {
                    tertiaryValue = null;
                }

                Integer tertiaryCount;
                if (settings != null) {
                    tertiaryCount = JsonFieldReader.readInt(TertiaryCountKey.INSTANCE.value(), settings);
                } else {
                    tertiaryCount = null;
                }

                Boolean finalEnabled;
                if (settings != null) {
                    finalEnabled = JsonFieldReader.readBoolean(FinalEnabledKey.INSTANCE.value(), settings);
                } else {
                    finalEnabled = null;
                }

                // Values missing from the payload fall back to the current configuration.
                ParsedConfig parsed = new ParsedConfig(new ConfigValues(
                        primaryEnabled != null ? primaryEnabled.booleanValue() : currentConfig.primaryEnabled,
                        primaryValue != null ? primaryValue.longValue() : currentConfig.primaryValue,
                        primaryCount != null ? primaryCount.intValue() : currentConfig.primaryCount,
                        primaryLimit != null ? primaryLimit.intValue() : currentConfig.primaryLimit,
                        secondaryEnabled != null ? secondaryEnabled.booleanValue() : currentConfig.secondaryEnabled,
                        secondaryValue != null ? secondaryValue.longValue() : currentConfig.secondaryValue,
                        secondaryCount != null ? secondaryCount.intValue() : currentConfig.secondaryCount,
                        secondaryLimit != null ? secondaryLimit.intValue() : currentConfig.secondaryLimit,
                        tertiaryEnabled != null ? tertiaryEnabled.booleanValue() : currentConfig.tertiaryEnabled,
                        tertiaryActive != null ? tertiaryActive.booleanValue() : currentConfig.tertiaryActive,
                        tertiaryValue != null ? tertiaryValue.longValue() : currentConfig.tertiaryValue,
                        tertiaryCount != null ? tertiaryCount.intValue() : currentConfig.tertiaryCount,
                        finalEnabled != null ? finalEnabled.booleanValue() : currentConfig.finalEnabled), variant);
                result = new OkResult(parsed);
            } catch (Throwable e) {
                result = new Failure(e);
            }
        } else if (!(result instanceof Failure)) {
            // Outcome is handled as exactly two cases, OkResult and Failure; anything else is
            // rejected here.
            throw new NoWhenBranchMatchedException();
        }

        // A decryption Failure reaches this point unchanged, skipping all JSON work.
        return result;
    }
}
