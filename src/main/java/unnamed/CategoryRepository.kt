package unnamed

import ae.velvolix.datamodel.nimbus.LeasingConfigResponse
import ae.velvolix.lease.datamodel.TagAttributes

/**
 * What the lease detail screen reads besides the model itself: the leasing config fetched at
 * start, its tags by code (to dress a model's tag codes), and the headers that the model's images
 * are requested with (the signed-in customer's token).
 */
class CategoryRepository(
    private val prefRepository: PrefRepository,
    private val userProvider: UserProvider
) {

    fun getConfig(): LeasingConfigResponse.Data = prefRepository.config

    /** The config's tags by code; empty when no config was stored. */
    fun getTagMappings(): Map<String, TagAttributes> =
        runCatching { getConfig().tagAttributes.orEmpty() }.getOrDefault(emptyList()).associateBy { it.code }

    fun getRequestHeaders(): Map<String, String> =
        userProvider.getToken().takeIf { it.isNotEmpty() }?.let { mapOf("Authorization" to "Bearer $it") }.orEmpty()
}
