package unnamed

import ae.velvolix.R
import ae.velvolix.fragments.profile.MapTypeFragment

/** The rows of the settings screen: a title and an icon each. */
sealed class SettingsMenuItem(val titleRes: Int?, val iconRes: Int?) {

    /** Opens the map type picker. */
    object MapType : SettingsMenuItem(R.string.settings_map_type, null) {
        val fragment: MapTypeFragment get() = MapTypeFragment()
    }

    /** Asks to confirm, then deletes the account. */
    object DeleteAccount : SettingsMenuItem(R.string.settings_delete_account, R.drawable.ic_delete_account)

    /** Signs the user out. */
    object Logout : SettingsMenuItem(R.string.settings_logout, null)
}

/** The rows the settings screen lists, in order. */
object SettingsMenuItems {
    @JvmStatic
    fun getMenuItems(): List<SettingsMenuItem> = listOf(
        SettingsMenuItem.MapType,
        SettingsMenuItem.DeleteAccount,
        SettingsMenuItem.Logout,
    )
}
