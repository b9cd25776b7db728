/*
 * Request body for category group details, with filters, a code, city, country and transfer flag
 * plus paging fields; Gson writes snake_case keys, and page overrides PagedRequest.
 */
package ae.velvolix.datamodel.nimbus

import com.google.gson.annotations.SerializedName
import unnamed.PagedRequest

data class CategoryGroupsDetailsRequest(
    val filters: Map<String, Any>,
    val code: String,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("is_transfer") val isTransfer: Int,
    val sorting: String? = null,
    override val page: Int = 0,
    val size: Int = 10, // Page size for pagination, default is 10
) : PagedRequest
