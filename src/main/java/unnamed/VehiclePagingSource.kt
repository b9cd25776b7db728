package unnamed

import ae.velvolix.datamodel.nimbus.CategoryGroupsRequest
import ae.velvolix.lease.common.pagination.AbstractPagingSource
import ae.velvolix.lease.datamodel.CategoryGroupApiResponse
import ae.velvolix.lease.datamodel.LeaseVehicle
import retrofit2.Call

/** The lease vehicle models matching a request, page by page. */
class VehiclePagingSource(
    private val api: UaePassApi,
    private val request: CategoryGroupsRequest
) : AbstractPagingSource<CategoryGroupApiResponse, LeaseVehicle>() {

    override fun fetchPage(page: Int, size: Int): Call<CategoryGroupApiResponse> =
        api.fetchCategoryGroupList(request.copy(page = page, size = size))

    override fun getInitialPage(): InitialPage = InitialPage()
}
