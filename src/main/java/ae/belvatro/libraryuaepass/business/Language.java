package ae.belvatro.libraryuaepass.business;

import org.jetbrains.annotations.NotNull;

/**
 * Language class to provide the language supported by the UAE Pass.
 */
public enum Language {
    /**
     * Each constant carries its lowercase code, so AR gives "ar".
     */
    EN("en"),
    AR("ar");

    @NotNull
    private final String code;

    Language(String code) {
        this.code = code;
    }

    @NotNull
    public final String getCode() {
        return code;
    }
}
