package unnamed

import ae.velvolix.datamodel.nimbus.CategoryGroupsDetailsRequest
import ae.velvolix.lease.common.pagination.AbstractPagingSource
import ae.velvolix.lease.datamodel.CategoryGroupDetailApiResponse
import ae.velvolix.lease.datamodel.CategoryVehicle
import retrofit2.Call

/** The vehicles (categories) of one lease model group matching a request, page by page. */
class CategoryVehiclePagingSource(
    private val api: UaePassApi,
    private val request: CategoryGroupsDetailsRequest
) : AbstractPagingSource<CategoryGroupDetailApiResponse, CategoryVehicle>() {

    override fun fetchPage(page: Int, size: Int): Call<CategoryGroupDetailApiResponse> =
        api.fetchCategoryGroups(request.copy(page = page, size = size))

    override fun getInitialPage(): InitialPage = InitialPage()
}
