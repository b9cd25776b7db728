/*
 * Holds a mutable title, description and list of Geofence entries together.
 */
package ae.velvolix.p2p.model

import unnamed.Geofence

data class GeofenceProperties(var title :String, var description:String, var geofences:List<Geofence>)
