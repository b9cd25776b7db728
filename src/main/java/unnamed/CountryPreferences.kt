package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.datamodel.nimbus.PriceTier
import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * Country- and catalogue-dependent texts for the car-share screens, read from the pricing data
 * cached under "ekar_vehicle_data" (categories and price tiers): category sort labels, product
 * type labels, the price tier of a category and the trip texts of a reservation.
 */
object CountryPreferences {

    /** The cached pricing data's price tiers (PricingResponse keeps them without a getter). */
    private class PriceTiers(
        @SerializedName("pricing_tiers") val priceTiers: List<PriceTier>? = null,
    )

    /**
     * The sort label of a category name: "ppm" is shown as the price-per-minute text, other names
     * with underscores as spaces in title case ("most_popular" -> "Most Popular"). The sort
     * spinner turns a label back into the name the same way.
     */
    @JvmStatic
    fun getLabel(name: String?): String {
        if (name == "ppm") {
            appContext()?.let { return it.getString(R.string.ppm) }
        }
        return FormatHelper.toTitleCase(FormatHelper.trimOrEmpty(name).replace("_", " "))
    }

    /** The product type label ("LTM", "PPM", "HYB" abbreviated; "Long Term", ... in full). */
    @JvmStatic
    fun formatType(productType: String?, abbreviated: Boolean): String =
        ProductTypeFormatter.getProductTypeLabel(productType, abbreviated)

    /** Fills the reservation's category name, image and icon from the cached categories. */
    @JvmStatic
    fun update(reservation: CurrentReservation?): Boolean = ProductTypeFormatter.applyVehicleData(reservation)

    /** The price tier whose code is the category code, or null (no cached pricing data, no match). */
    @JvmStatic
    fun priceTier(categoryCode: String?): PriceTier? {
        if (categoryCode == null || !SharedPrefs.getBooleanOrFalse("ekar_has_vehicle_data")) return null
        return try {
            val json = SharedPrefs.getString("ekar_vehicle_data")
            if (json.isNullOrEmpty()) null
            else Gson().fromJson(json, PriceTiers::class.java)?.priceTiers
                ?.firstOrNull { it.code == categoryCode }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The trip texts of a reservation: the primary one is the vehicle's name (make first when the
     * name lacks it), the secondary one its plate number without the country prefix ("ae:").
     */
    @JvmStatic
    fun formatTripValue(primary: Boolean, reservation: CurrentReservation): String {
        return if (primary) {
            val name = FormatHelper.trimOrEmpty(reservation.name)
            val make = FormatHelper.trimOrEmpty(reservation.make)
            if (make.isEmpty() || name.lowercase(Locale.ENGLISH).startsWith(make.lowercase(Locale.ENGLISH))) name
            else "$make $name"
        } else {
            FormatHelper.trimOrEmpty(reservation.plateNumber).substringAfter(':').uppercase(Locale.ENGLISH)
        }
    }

    /** The country of the picker list whose ISO code is code ("AE"), or null when none is. */
    @JvmStatic
    fun getCountry(context: Context, code: String?): CountryInfo? =
        ProductTypeFormatter.loadCountries(context).firstOrNull { it.code == code }

    /** The document type an upload of the registration's documents is sent under (see documentTypeName). */
    @JvmStatic
    fun getRegisterKeyFor(type: Int): String = documentTypeName(type)

    /** The document type a hosted vehicle's document is sent under (see documentTypeName). */
    @JvmStatic
    fun documentTypeKey(type: Int): String = documentTypeName(type)

    private fun appContext(): Context? = try {
        KoinJavaComponent.get(Context::class.java)
    } catch (e: Exception) {
        null
    }
}
