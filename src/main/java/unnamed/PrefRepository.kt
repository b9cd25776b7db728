package unnamed

import ae.velvolix.datamodel.nimbus.LeasingConfigResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The P2P info texts of the app content (contract, insurance, safety and their titles). */
typealias PreferenceValues = AppConfig.ContractSection

/**
 * What the start screens stored and the later screens read back: the leasing config
 * (SessionCache's "KEY_CONFIGURATION"), the P2P texts of the app content (stored by
 * ContentSaver), the pricing data of the vehicle categories and the categories a user dismissed.
 * All of it lives in SharedPrefs, so every instance sees the same values.
 */
class PrefRepository(private val gson: Gson) {

    /** The leasing config fetched at start; throws when none was stored yet. */
    val config: LeasingConfigResponse.Data
        get() = SessionCache(gson).leasingConfig

    /** The P2P info texts; all null when the content had no "p2p" section. */
    fun getP2pContent(): PreferenceValues =
        SharedPrefs.getString(KEY_P2P_CONTENT)?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, PreferenceValues::class.java) }
            ?: PreferenceValues()

    /** The region the customer is in: the city the geocoder stored last; "" before any. */
    fun getSelectedRegionId(): String = SharedPrefs.getString("city") ?: ""

    /** The "learn more" page of P2P hosting; "" when the content had none. */
    fun getP2pLearnMoreUrl(): String = SharedPrefs.getString(KEY_P2P_LINK) ?: ""

    /** The category codes the user unticked; empty at first. */
    fun getDismissedCategories(): Set<String> {
        val json = SharedPrefs.getString(KEY_DISMISSED_CATEGORIES)
        if (json.isNullOrBlank()) return emptySet()
        return try {
            gson.fromJson<Set<String>>(json, object : TypeToken<Set<String>>() {}.type) ?: emptySet()
        } catch (e: Exception) {
            e.printStackTrace()
            emptySet()
        }
    }

    fun saveDismissedCategories(categories: Set<String>) =
        SharedPrefs.storeValue(KEY_DISMISSED_CATEGORIES, gson.toJson(categories))

    /**
     * Stores the vehicle categories and price tiers under "ekar_vehicle_data", where
     * CountryPreferences and ProductTypeFormatter read them, and marks them as stored.
     */
    fun saveVehicleData(vehicleData: Any?) {
        SharedPrefs.storeValue("ekar_vehicle_data", gson.toJson(vehicleData))
        SharedPrefs.storeValue("ekar_has_vehicle_data", vehicleData != null)
    }

    /** The verticals the server switched on at start (GET configuration, stored by the splash screen). */
    val featureFlags: VerticalFlags
        get() = VerticalFlags(
            FeatureFlags.isEnabled("KEY_SHARING_ENABLED"),
            FeatureFlags.isEnabled("KEY_LEASING_ENABLED"),
        )

    data class VerticalFlags(val isCarShareEnabled: Boolean, val isLeasingEnabled: Boolean)

    companion object {
        const val KEY_P2P_CONTENT = "p2p_content"
        const val KEY_P2P_LINK = "p2p_link"
        const val KEY_DISMISSED_CATEGORIES = "dismissed_categories"
    }
}
