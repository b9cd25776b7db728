package unnamed

/**
 * A request body for one page of a paged list; pages are numbered from 0.
 */
interface PagedRequest {
    val page: Int
}
