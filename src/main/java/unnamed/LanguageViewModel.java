/*
 * Builds a list of switch states, one per available language, with the current language checked,
 * and exposes it as live data. selectLanguage rewrites the list so only the chosen language is
 * checked. applySelectedLanguage then reads the first checked entry. If that entry differs from
 * the current language, it saves the language to shared preferences, updates the Appboy user's
 * language and logs an analytics event. applySelectedLanguage acts on whatever selectLanguage last
 * set.
 */
package unnamed;

import ae.velvolix.base.BaseViewModel;
import ae.velvolix.fragments.profile.SwitchState;
import ae.velvolix.localization.Language;
import ae.velvolix.localization.LocaleManager;
import ae.velvolix.utils.EkarExtensionKt;

import com.appboy.Appboy;
import com.appboy.AppboyUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class LanguageViewModel extends BaseViewModel {
    @NotNull
    public final LocaleManager localeUtils;
    @NotNull
    public final Appboy appBoy;
    @NotNull
    public final Timber.LogTree log;
    @NotNull
    public final androidx.lifecycle.MutableLiveData<List<SwitchState>> switchStates;

    public LanguageViewModel(@NotNull LocaleManager localeUtils, @NotNull Appboy appBoy, @NotNull Timber.LogTree log) {
        super();
        this.localeUtils = localeUtils;
        this.appBoy = appBoy;
        this.log = log;

        // Fetches the languages with the optional parameter left at its default (mask 1).
        Iterable languages = (Iterable) LocaleManager.getLanguages$default(localeUtils, null, 1, null);
        // Presizes the list to the language count when the result is a collection, or to 10
        // otherwise.
        Collection states = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(languages, 10));
        Iterator iterator = languages.iterator();

        while (iterator.hasNext()) {
            Language language = (Language) iterator.next();
            // Checked is decided by comparing references with the current language.
            states.add(new SwitchState(this.localeUtils.getLanguageName(language), language, language == this.localeUtils.getCurrentLanguage()));
        }

        this.switchStates = new androidx.lifecycle.MutableLiveData((List) states);
    }

    @NotNull
    public final androidx.lifecycle.LiveData<List<SwitchState>> getSwitchStates() {
        return this.switchStates;
    }

    public final void selectLanguage(@NotNull Language language) {
        androidx.lifecycle.MutableLiveData states = this.switchStates;
        Iterable currentStates = (Iterable) EkarExtensionKt.requireValue(states);
        Collection updatedStates = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentStates, 10));
        Iterator iterator = currentStates.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            SwitchState state = (SwitchState) item;
            // copy$default with mask 3 keeps the name and language of the original and sets
            // checked only when the language is the same instance as the argument; a language not
            // in the list leaves every entry unchecked.
            updatedStates.add(SwitchState.copy$default(state, null, null, language == state.getLanguage(), 3, null));
        }

        // Replaces the whole list so observers receive a new value rather than an in-place change.
        states.setValue(updatedStates);
    }

    public final boolean applySelectedLanguage() {
        Iterable states = (Iterable) EkarExtensionKt.requireValue(this.switchStates);
        Iterator iterator = states.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            SwitchState state = (SwitchState) element;
            // Only the first checked entry matters, because both branches below return.
            if (state.getChecked()) {
                Language language = state.getLanguage();
                // Reselecting the current language returns false without saving or logging; true
                // means the language actually changes.
                if (this.localeUtils.getCurrentLanguage() != language) {
                    SharedPrefs.storeValue("ekar_language", language);
                    AppboyUser user = this.appBoy.getCurrentUser();
                    // Without a current user, the profile update is skipped, but the preference
                    // and the event are still recorded.
                    if (user != null) {
                        user.setLanguage(language.toString());
                    }

                    AnalyticsLogger.logEventWithProperties(this.appBoy, "cta_language_change", PairUtils.of("language", language.toString()));
                    return true;
                }

                return false;
            }
        }

        // Reached only when no entry is checked, for example after selectLanguage with a language
        // not in the list.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
