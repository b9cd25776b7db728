package unnamed

import ae.velvolix.datamodel.OtpContentData
import ae.velvolix.datamodel.nimbus.VehicleCategory
import android.content.Context
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

/**
 * Read access to the content the app cached on start: the vehicle categories of the pricing data
 * ("ekar_vehicle_data", a PricingResponse), the OTP screen texts ("otp_content_data", saved by
 * ContentSaver) and the price text template of a category. Nothing is cached here; each call
 * reads the preferences, so fresh content shows at once. Missing or unreadable content gives null
 * (an empty template for getTemplate).
 */
object OtpContentManager {

    /** The vehicle categories of the cached pricing data, or null when there is none. */
    @JvmStatic
    fun getVehicleCategories(): List<VehicleCategory>? {
        if (!SharedPrefs.getBooleanOrFalse("ekar_has_vehicle_data")) return null
        return try {
            val json = SharedPrefs.getString("ekar_vehicle_data")
            if (json.isNullOrEmpty()) null
            else Gson().fromJson(json, PricingResponse::class.java)?.vehicleCategories
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The same categories, under the name the category sheet uses. */
    @JvmStatic
    fun getCategories(): List<VehicleCategory>? = getVehicleCategories()

    /** The OTP screen texts of the cached content, or null before content was loaded. */
    @JvmStatic
    fun getOtpContent(): OtpContentData? {
        return try {
            val json = SharedPrefs.getString("otp_content_data")
            if (json.isNullOrEmpty() || json == "null") null
            else Gson().fromJson(json, OtpContentData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The price text template of a category: the string resource "price_template_<code>" (code in
     * lower case) when the app has one, else "price_template". Its "{{name}}" placeholders are
     * named after the PriceTier fields (costPerHour, currency, ...), which the caller fills in.
     */
    @JvmStatic
    fun getTemplate(categoryCode: String?): String {
        val context = try {
            KoinJavaComponent.get<Context>(Context::class.java)
        } catch (e: Exception) {
            null
        } ?: return ""
        val resources = context.resources
        val pkg = context.packageName
        var id = 0
        if (!categoryCode.isNullOrEmpty()) {
            id = resources.getIdentifier("price_template_" + categoryCode.lowercase(), "string", pkg)
        }
        if (id == 0) id = resources.getIdentifier("price_template", "string", pkg)
        return if (id == 0) "" else context.getString(id)
    }
}
