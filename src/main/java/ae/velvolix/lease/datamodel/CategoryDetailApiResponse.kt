/*
 * Holds a single CategoryVehicle, read from the response's "data" key.
 */
package ae.velvolix.lease.datamodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class CategoryDetailApiResponse(
    @SerializedName("data") @Expose var data: CategoryVehicle
): BaseModel()
