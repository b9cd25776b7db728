/*
 * Builds the OAuth2 authorization URI with a PKCE code challenge and the user's locale as query
 * parameters. buildAuthUri calls getCodeChallenge, which calls generateCodeVerifier; that stores a
 * fresh random verifier in SharedPrefs under "code_verifier", and the challenge is its SHA-256
 * hash. Each URI built replaces the stored verifier, so only the most recently built URI matches
 * it.
 */
package unnamed;

import ae.velvolix.fragments.auth.AccessType;

import android.net.Uri;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AuthUrls {

    @NotNull
    public static final String getLocale() {
        String language = SharedPrefs.getString("ekar_language");
        String country = SharedPrefs.getString("countryCode");
        String locale = language + "_" + country;
        // Joins the stored language and country with an underscore. For example, "en" and "SA"
        // give "en_SA", which alone is swapped for "ar_SA", while "en" and "AE" stay "en_AE".
        return locale.equals("en_SA") ? "ar_SA" : locale;
    }

    @NotNull
    public static final Uri buildAuthUri(boolean isProductionEnabled) {
        // The hosted login page is read through a setting whose default is the given address.
        String baseUrl = System.getProperty("auth.login.url", isProductionEnabled ? "https://auth.prod.example/" : "https://auth.example/");
        // Uri.Builder percent-encodes each appended path segment and query value, so the values
        // below need no manual escaping.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

        builder.appendPath("oauth2");
        builder.appendPath(AccessType.AUTHORIZE.getType());

        builder.appendQueryParameter("tenantId", "YOUR_TENANT_ID");
        builder.appendQueryParameter("client_id", "YOUR_CLIENT_ID");
        builder.appendQueryParameter("redirect_uri", "exampleapp://oauth/fusionauth");
        builder.appendQueryParameter("response_type", "code");
        builder.appendQueryParameter("scope", "offline_access");
        builder.appendQueryParameter("locale", getLocale());
        builder.appendQueryParameter("x-ekar-android-version", "9.1.7_xmsg_445");
        builder.appendQueryParameter("code_challenge", getCodeChallenge());
        builder.appendQueryParameter("otp-login-enabled", "true");

        Uri uri = builder.build();
        Intrinsics.checkNotNullExpressionValue(uri, "build(...)");
        return uri;
    }

    /**
     * Hashes the ASCII bytes of a new verifier with SHA-256 and encodes the 32-byte digest as
     * URL-safe Base64 with no padding or line breaks, giving 43 characters.
     */
    public static final String getCodeChallenge() {
        try {
            byte[] bytes = generateCodeVerifier().getBytes(Charsets.US_ASCII);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            Intrinsics.checkNotNullExpressionValue(sha, "getInstance(...)");
            sha.update(bytes, 0, bytes.length);
            byte[] digest = sha.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            String encodeToString = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
            return encodeToString;
        } catch (Throwable th) {
            // sneakyThrow always throws, passing a checked NoSuchAlgorithmException out unwrapped;
            // the throw keyword only satisfies Java's rule that the method must end in a return or
            // a throw.
            throw sneakyThrow(th);
        }
    }

    /**
     * 32 random bytes encode to a 43-character URL-safe string. It is saved before it is returned,
     * so the stored value always matches the last challenge computed from it.
     */
    public static final String generateCodeVerifier() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[32];
        secureRandom.nextBytes(bytes);
        String encodeToString = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        SharedPrefs.storeValue("code_verifier", encodeToString);
        Intrinsics.checkNotNull(encodeToString);
        return encodeToString;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
