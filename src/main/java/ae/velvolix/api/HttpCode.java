package ae.velvolix.api;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

/**
 * Some of the HTTP codes returned by the API
 */
public enum HttpCode {
    /**
     * 400
     */
    BAD_REQUEST(400),

    /**
     * 401
     */
    UNAUTHORIZED(401),

    /**
     * 403
     */
    FORBIDDEN(403)
    ;

    /**
     * Cached list of all constants in declaration order, so getEntries avoids the fresh array that
     * values() builds on every call.
     */
    private static final EnumEntries<HttpCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    private HttpCode(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<HttpCode> getEntries() {
        return $ENTRIES;
    }

    /**
     * The code
     * @return HTTP Status Code
     */
    public final int getCode() {
        return code;
    }
}
