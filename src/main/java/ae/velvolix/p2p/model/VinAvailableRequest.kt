/*
 * Holds a single VIN string, with no Parcelable support.
 */
package ae.velvolix.p2p.model

data class VinAvailableRequest(
      val vin: String)
