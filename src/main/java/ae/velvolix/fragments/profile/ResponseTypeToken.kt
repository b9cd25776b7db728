/*
 * Supplies Gson the ParkingUpdateResponse type for parsing error bodies.
 */
package ae.velvolix.fragments.profile

import com.google.gson.reflect.TypeToken

import unnamed.ParkingUpdateResponse

class ResponseTypeToken : TypeToken<ParkingUpdateResponse>()
