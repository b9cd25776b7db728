package ae.velvolix.localization;

import ae.velvolix.App;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AnalyticsProvider;
import unnamed.SharedPrefs;
import unnamed.Timber;

/**
 * The app's language and country. The language is the one stored under "ekar_language" (the
 * device language when nothing is stored and the app has it, otherwise English); the country is
 * whatever the AnalyticsProvider reports at the time of the call.
 */
public final class LocaleManager {
    static final String KEY_LANGUAGE = "ekar_language";

    @NotNull
    private final Context context;
    @NotNull
    private final AnalyticsProvider countryProvider;
    @NotNull
    private final Timber.LogTree log;

    public LocaleManager(@NotNull Context context, @NotNull AnalyticsProvider countryProvider,
            @NotNull Timber.LogTree log) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.countryProvider = countryProvider;
        this.log = log;
    }

    @NotNull
    public Language getLanguage() {
        String stored = SharedPrefs.prefs != null ? SharedPrefs.prefs.getString(KEY_LANGUAGE, "") : "";
        if (stored != null && !stored.isEmpty()) {
            return Language.fromValue(stored);
        }
        return Language.getType(Locale.getDefault().getLanguage());
    }

    @NotNull
    public Language getCurrentLanguage() {
        return getLanguage();
    }

    @NotNull
    public Language currentLanguage() {
        return getLanguage();
    }

    @NotNull
    public Country getCountry() {
        return countryProvider.invoke();
    }

    @NotNull
    public Country currentCountry() {
        return getCountry();
    }

    /**
     * The locale of the current language, without a region: its toString is the language code.
     */
    @NotNull
    public Locale getLocale() {
        return getLanguage().toLocale();
    }

    /**
     * Value for an Accept-Language header in the app's current language (App.language, which a
     * language picker sets before it asks for the language's data): "ar-AE" with the country when
     * withCountry is set and the country is a served one, otherwise the bare language code.
     */
    @NotNull
    public String localeTag(boolean withCountry) {
        String language = App.language;
        if (withCountry) {
            Country country = getCountry();
            if (country != Country.UNSUPPORTED) {
                return language + "-" + country.name();
            }
        }
        return language;
    }

    /**
     * The name of language written in that language, as language pickers show it.
     */
    @NotNull
    public String getLanguageName(@NotNull Language language) {
        return language.nativeName;
    }

    @NotNull
    public String getTitle(@NotNull Language language) {
        return language.chooseTitle;
    }

    @NotNull
    public String getChooseButtonText(@NotNull Language language) {
        return language.chooseButtonText;
    }

    /**
     * The languages offered in country: English everywhere, Arabic in the Arabic-speaking markets
     * and wherever the country is unknown. The current language is always in the list, so a
     * picker can mark it.
     */
    @NotNull
    public List<Language> getLanguages(@NotNull Country country) {
        Language current = getLanguage();
        List<Language> languages = new ArrayList<>();
        for (Language language : Language.values()) {
            boolean offered = language != Language.AR
                    || country == Country.AE || country == Country.SA || country == Country.UNSUPPORTED;
            if (offered || language == current) {
                languages.add(language);
            }
        }
        return languages;
    }

    /**
     * The languages offered in the current country.
     */
    @NotNull
    public List<Language> getLanguages() {
        return getLanguages(getCountry());
    }

    /**
     * Java form of getLanguages with its country argument left out (bit 1 of mask set): the
     * current country is used.
     */
    @NotNull
    public static List<Language> getLanguages$default(@NotNull LocaleManager manager, @Nullable Country country,
            int mask, @Nullable Object unused) {
        if ((mask & 1) != 0 || country == null) {
            return manager.getLanguages();
        }
        return manager.getLanguages(country);
    }

    /**
     * Makes language the locale of the process and of the application's resources, and returns
     * context wrapped in a configuration with that locale (and its layout direction). Activities
     * pass the result to attachBaseContext; the resources of context itself are updated too, so
     * a caller that ignores the result still reads the new language after it recreates its views.
     */
    @NotNull
    @SuppressWarnings("deprecation")
    public Context applyLocale(@NotNull Context context, @NotNull Language language) {
        Locale locale = language.toLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Resources appResources = this.context.getResources();
        if (appResources != resources) {
            Configuration appConfiguration = new Configuration(appResources.getConfiguration());
            appConfiguration.setLocale(locale);
            appConfiguration.setLayoutDirection(locale);
            appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
        }
        log.debug("locale applied: %s", locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Stores language as the app language and applies it to context.
     */
    public void updateLocale(@NotNull Context context, @NotNull Language language) {
        SharedPrefs.storeValue(KEY_LANGUAGE, language.toString());
        applyLocale(context, language);
    }
}
