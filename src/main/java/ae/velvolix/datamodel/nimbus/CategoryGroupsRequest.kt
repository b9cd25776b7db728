/*
 * The same request without a code; Gson serializes cityName, countryCode and isTransfer under
 * snake_case keys, and page, starting at 0, satisfies PagedRequest.
 */
package ae.velvolix.datamodel.nimbus

import com.google.gson.annotations.SerializedName
import unnamed.PagedRequest

data class CategoryGroupsRequest(
    val filters: Map<String, Any>,
    val sorting: String? = null,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("is_transfer") val isTransfer: Int,
    override val page: Int = 0,
    val size: Int = 10, // Page size for pagination, default is 10
) : PagedRequest
