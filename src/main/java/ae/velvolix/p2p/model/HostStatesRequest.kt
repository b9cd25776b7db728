/*
 * Holds login, country code and paging values for a paged query, with page defaulting to 0 and
 * size to 10.
 */
package ae.velvolix.p2p.model

import com.google.gson.annotations.SerializedName
import unnamed.PagedRequest

data class HostStatesRequest(@SerializedName("login") private val login :String,@SerializedName("country_code") private val countryCode:String, override val page:Int=0, private val size:Int=10) : PagedRequest
