package unnamed

import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.TagAttributes

/** The model's tag codes dressed with the config's tags (title, colours, icon); unknown codes are left out. */
fun buildTags(vehicle: CategoryVehicle, mappings: Map<String, TagAttributes>): List<TagAttributes> =
    vehicle.tags.mapNotNull { mappings[it] }

/**
 * The model's tags as the specs screen lists them; the tag of the region that the customer is in
 * says nothing there (every model shown carries it) and is left out.
 */
fun CategoryVehicle.getTags(regionId: String): List<String> =
    tags.filterNot { it.equals(regionId, ignoreCase = true) }
