/*
 * Carries one city string, with equals, hashCode and copy generated by the data class.
 */
package ae.velvolix.p2p.model

data class PickupSlotsRequest(
    val city: String
)
