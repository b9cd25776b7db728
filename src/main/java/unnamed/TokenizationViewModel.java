package unnamed;

import ae.velvolix.base.BaseViewModel;
import ae.velvolix.fragments.payment.TokenizedCardData;
import ae.velvolix.localization.LocaleManager;
import ae.velvolix.utils.EkarExtensionKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * View model to handle Payfort tokenization logic.
 */
public final class TokenizationViewModel extends BaseViewModel {

    // LiveData for tokenized card data and payment error messages
    @NotNull
    public final SingleEventLiveData<TokenizedCardData> tokenizedCardData = new SingleEventLiveData<>();

    @NotNull
    public final SingleEventLiveData<String> errorData = new SingleEventLiveData<>();

    // Request parameters to be sent to Payfort; LinkedHashMap preserves insertion order,
    // which the signature depends on
    @NotNull
    public final Map<String, String> requestParams = new LinkedHashMap<>();

    /**
     * Constructor that prepares necessary parameters and computes the SHA-256 signature required by
     * Payfort.
     */
    public TokenizationViewModel(@NotNull LocaleManager localeUtils) {
        super();

        // Insertion order matters. The signature covers LANGUAGE, MERCHANT_REFERENCE and
        // SERVICE_COMMAND in that order.
        requestParams.put("LANGUAGE", localeUtils.getLanguage().toString());
        // Each instance gets a new UUID, so every instance has a different signature.
        requestParams.put("MERCHANT_REFERENCE", generateMerchantReference());
        requestParams.put("SERVICE_COMMAND", "TOKENIZATION");
        // Must be put last, so that SIGNATURE is not part of its own input.
        requestParams.put("SIGNATURE", computeSignature());
    }

    /**
     * Computes a SHA-256 hash of the input string.
     *
     * @param input The string to be hashed.
     * @return The hashed string in hexadecimal format.
     */
    public String hashSha256(String input) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = digest.digest(input.getBytes(kotlin.text.Charsets.UTF_8));
            StringBuilder result = new StringBuilder();
            // Each byte becomes two lowercase hex digits, e.g. byte -1 gives "ff". SHA-256 yields
            // 64 characters.
            for (byte b : hashBytes) {
                result.append(String.format("%02x", b));
            }
            return result.toString();
        } catch (Throwable e) {
            // Checked exceptions such as NoSuchAlgorithmException are rethrown unwrapped.
            throw rethrow(e);
        }
    }

    /**
     * Generates a unique merchant reference ID for the request.
     *
     * @return A string representation of a UUID.
     */
    public String generateMerchantReference() {
        return UUID.randomUUID().toString();
    }

    /**
     * Computes the signature required by Payfort for request authentication. The request
     * parameters are joined in insertion order between two copies of the phrase and the result
     * is hashed using SHA-256.
     *
     * @return The computed signature in lowercase.
     */
    public String computeSignature() {
        String signphrase = "PAY_FORT_PHRASE";
        StringBuilder p = new StringBuilder(signphrase);

        // Pairs are joined as key=value with no separator, and values keep their case.
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            // Locale.ROOT keeps the lowercasing the same on every device locale.
            String key = entry.getKey().toLowerCase(Locale.ROOT);
            p.append(key + "=" + entry.getValue());
        }

        p.append(signphrase);
        String formattedString = p.toString();
        return hashSha256(formattedString);
    }

    /**
     * Returns a LiveData object containing error messages. Used for error handling in the UI.
     *
     * @return LiveData containing error messages.
     */
    @NotNull
    public androidx.lifecycle.LiveData<String> getErrorLiveData2() {
        return errorData;
    }

    @NotNull
    public androidx.lifecycle.LiveData<TokenizedCardData> getTokenizedCardLiveData() {
        return tokenizedCardData;
    }

    /**
     * Reads an InputStream as text and formats it with the request parameters. An empty string
     * is formatted if reading fails.
     *
     * @param inputStream The input stream to read.
     * @return The formatted string.
     */
    @NotNull
    public String readStreamAsText(@NotNull InputStream inputStream) {
        String inputToString;
        try {
            // The reader is closed on both paths. Any failure leaves "" to be formatted.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8), 8192);
            try {
                inputToString = kotlin.io.TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                // A close failure is attached as suppressed, and the read error is the one thrown.
                kotlin.io.CloseableKt.closeFinally(reader, e);
                throw e;
            }
            kotlin.io.CloseableKt.closeFinally(reader, null);
        } catch (Exception ignore) {
            ignore.printStackTrace();
            inputToString = "";
        }

        return EkarExtensionKt.formatWithParams(inputToString, requestParams, false, 2, null);
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable passes through as is. The return type lets callers
        // write "throw rethrow(e)".
        throw (T) thrown;
    }
}
