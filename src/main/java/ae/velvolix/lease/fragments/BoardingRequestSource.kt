package ae.velvolix.lease.fragments

import ae.velvolix.lease.datamodel.OrderRequest

/** The properties of the lease order's analytics events: what is ordered, for how long, and from which tenant. */
object BoardingRequestSource {
    @JvmStatic
    fun of(request: OrderRequest, tenantCode: String): Map<String, Any?> = mapOf(
        "vehicle_category_code" to request.reservation?.vehicleCategoryCode,
        "product_code" to request.reservation?.productCode,
        "product_type_code" to request.reservation?.productTypeCode,
        "duration" to request.reservation?.duration,
        "tenant_code" to tenantCode,
    )
}
