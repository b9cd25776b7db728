package unnamed

import ae.velvolix.localization.Country

/**
 * Gives the country the app currently works in: the one stored under "countryCode" (detected or
 * chosen on start), else the country of the signed-in customer's profile, else the UAE. Callers
 * invoke it as a function; Koin makes a new instance per injection, so the answer is never
 * cached.
 */
class AnalyticsProvider(private val userProvider: UserProvider) {

    operator fun invoke(): Country {
        val stored = SharedPrefs.getString("countryCode")
        val code = stored?.takeIf { it.isNotBlank() }
            ?: userProvider()?.getCustomer()?.profile?.countryCode
        return enumValues<Country>().firstOrNull { it.name.equals(code?.trim(), ignoreCase = true) }
            ?: Country.AE
    }
}
