/*
 * Holds an immutable title, language and checked flag for one switch row, with value equality and
 * hashing. Changes are made by producing a new instance through copy or copy$default.
 */
package ae.velvolix.fragments.profile;

import ae.velvolix.localization.Language;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchState {
    @NotNull
    private final String title;
    @NotNull
    private final Language language;
    private final boolean checked;

    public SwitchState(@NotNull String title, @NotNull Language language, boolean checked) {
        this.title = title;
        this.language = language;
        this.checked = checked;
    }

    // Each set bit in mask keeps the current value instead of the given one
    public static SwitchState copy$default(SwitchState state, String title, Language language, boolean checked, int mask,
            Object unused) {
        return state.copy((mask & 1) != 0 ? state.title : title, (mask & 2) != 0 ? state.language : language,
                (mask & 4) != 0 ? state.checked : checked);
    }

    @NotNull
    public final SwitchState copy(@NotNull String title, @NotNull Language language, boolean checked) {
        return new SwitchState(title, language, checked);
    }

    public final boolean getChecked() {
        return checked;
    }

    @NotNull
    public final Language getLanguage() {
        return language;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    /**
     * Returns only the title, so positional destructuring reaches just that field.
     */
    @NotNull
    public final String component1() {
        return title;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchState)) {
            return false;
        }
        SwitchState state = (SwitchState) o;
        if (!Intrinsics.areEqual(title, state.title)) {
            return false;
        }
        // Languages are compared by reference, not with equals.
        if (language != state.language) {
            return false;
        }
        return checked == state.checked;
    }

    @Override
    public int hashCode() {
        // Combines title, language and checked with the multiplier 31 in the same order equals
        // checks them.
        return (title.hashCode() * 31 + language.hashCode()) * 31 + Boolean.hashCode(checked);
    }

    @Override
    @NotNull
    public String toString() {
        return "SwitchState(title=" + title + ", language=" + language + ", checked=" + checked + ")";
    }
}
