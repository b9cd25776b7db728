/*
 * Gson data model holding a nullable type string and signature field, read from the JSON keys type
 * and signature_field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class SignatureInfo {
    @Nullable
    @SerializedName("type")
    private String type;
    @Nullable
    @SerializedName("signature_field")
    private SignatureField signature;

    public SignatureInfo() {
        // Mask 3 sets both bits, so both fields start null.
        this(null, null, 3, null);
    }

    public SignatureInfo(@Nullable String type, @Nullable SignatureField signature) {
        this.type = type;
        this.signature = signature;
    }

    // bit 1 of the mask selects the default for type, bit 2 the default for signature
    public SignatureInfo(String type, SignatureField signature, int mask, DefaultArgsMarker marker) {
        // For example, mask 2 keeps the given type but nulls the signature.
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : signature);
    }
}
