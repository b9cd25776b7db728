/*
 * Lists the three outcomes a login can end in, and builds the EnumEntries list once so that
 * getEntries returns the same list on each call.
 */
package ae.velvolix.usecase.login;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum LoginState {
    SUCCESS,
    EXPECTED_ERROR,
    FAILURE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoginState> getEntries() {
        return $ENTRIES;
    }
}
