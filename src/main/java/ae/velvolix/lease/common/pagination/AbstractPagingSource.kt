/*
 * Loads pages for the Paging library through a Retrofit call that each subclass supplies in
 * fetchPage, starting from getInitialPage().firstPageKey. A successful response must implement
 * PagedResponse of V, or load throws. Its items and totalPages set the page data and the
 * neighbouring keys. API errors and other results become LoadResult.Error.
 */
package ae.velvolix.lease.common.pagination

import ae.velvolix.utils.executeApiCall
import androidx.paging.PagingSource
import androidx.paging.PagingState
import retrofit2.Call
import unnamed.ApiResult
import unnamed.BaseModel
import unnamed.InitialPage
import unnamed.Timber
import unnamed.PagedResponse

abstract class AbstractPagingSource<R : BaseModel, V : Any> : PagingSource<Int, V>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, V> {
        // A null key comes on the first load and on every refresh, since getRefreshKey returns
        // null.
        val key = params.key ?: getInitialPage().firstPageKey

        return when (val apiResult = fetchPage(key, params.loadSize).executeApiCall()) {
            is ApiResult.ApiResponse -> {
                @Suppress("UNCHECKED_CAST") val elements = (apiResult.data as? PagedResponse<V>) ?: throw IllegalStateException("response must implement PagedResponse interface")

                Timber.debug("key=$key size=${params.loadSize} totalPages=${elements.totalPages()} loaded items=${elements.items().size}")

                // An empty page is returned as an EmptyListException error, not as an empty Page.
                if (elements.items().isEmpty()) LoadResult.Error(EmptyListException())
                else {
                    val prevKey = if (key > 0) key - 1 else null
                    // With totalPages 3: key 0 gives prevKey null and nextKey 1, and key 2 gives
                    // nextKey null because 2 < 2 is false.
                    val nextKey = if (key < elements.totalPages() - 1) key + 1 else null
                    Timber.debug("prevKey=$prevKey nextKey=$nextKey")
                    LoadResult.Page(data = elements.items(), prevKey = prevKey, nextKey = nextKey)
                }
            }
            is ApiResult.ApiError -> LoadResult.Error(apiResult.exception)
            else -> LoadResult.Error(RuntimeException(apiResult.errorCode?.toString()))
        }
    }

    abstract fun fetchPage(page: Int, size: Int): Call<R>
    abstract fun getInitialPage(): InitialPage

    override fun getRefreshKey(state: PagingState<Int, V>): Int? {
        // a refresh starts again from the initial page.
        return null
    }
}
