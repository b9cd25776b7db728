/*
 * Request body for a paged lookup of one category group's variants; Gson writes cityName as
 * city_name, and page and size default to 0 and 10.
 */
package ae.velvolix.lease.datamodel

import com.google.gson.annotations.SerializedName
import unnamed.PagedRequest

data class CategoryGroupVariantsRequest(
    private val code: String,
    private val duration: String,
    private val filters: Map<String, Any>,
    private val sorting: String,
    @SerializedName("city_name") private val cityName: String,
    override val page: Int = 0,
    private val size: Int = 10
) : PagedRequest
