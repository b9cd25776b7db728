/*
 * Wraps a CouponInfo that Gson reads from the JSON "data" field.
 */
package ae.velvolix.fragments.reservation

import ae.velvolix.datamodel.nimbus.CouponInfo

import com.google.gson.annotations.SerializedName

import unnamed.BaseModel

data class CouponResponse(@SerializedName("data") val data: CouponInfo) : BaseModel()
