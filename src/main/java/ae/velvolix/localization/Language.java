package ae.velvolix.localization;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

/**
 * The app's languages. toString gives the ISO 639 code ("en", "ar"), which is what the app stores
 * under "ekar_language", sends to the servers and reads back with fromValue.
 */
public enum Language {
    EN("en", "English", "Choose your language", "Continue in English"),
    AR("ar", "العربية", "اختر لغتك", "المتابعة بالعربية");

    private final String code;
    // The texts below are written in the language itself, so a picker can show every choice
    // before any language has been applied.
    final String nativeName;
    final String chooseTitle;
    final String chooseButtonText;

    Language(String code, String nativeName, String chooseTitle, String chooseButtonText) {
        this.code = code;
        this.nativeName = nativeName;
        this.chooseTitle = chooseTitle;
        this.chooseButtonText = chooseButtonText;
    }

    @NotNull
    Locale toLocale() {
        return new Locale(code);
    }

    /**
     * The language whose code equals value, ignoring case; EN for null, empty or unknown values.
     */
    @NotNull
    public static Language fromValue(@Nullable String value) {
        if (value != null) {
            for (Language language : values()) {
                if (language.code.equalsIgnoreCase(value.trim())) {
                    return language;
                }
            }
        }
        return EN;
    }

    /**
     * Like fromValue, but also takes a locale tag such as "ar-AE" or "ar_AE": only the language
     * part is read.
     */
    @NotNull
    public static Language getType(@Nullable String tag) {
        if (tag == null) {
            return EN;
        }
        String language = Locale.forLanguageTag(tag.trim().replace('_', '-')).getLanguage();
        return fromValue(language.isEmpty() ? tag : language);
    }

    @NotNull
    @Override
    public String toString() {
        return code;
    }
}
