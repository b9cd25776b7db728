package unnamed

/**
 * A response holding one page of a paged list, read by AbstractPagingSource. Implementations
 * override either the functions (items, totalPages) or the properties (list, totalPages); each
 * pair defaults to the other, so one of them must be overridden.
 */
interface PagedResponse<T> {
    val list: List<T>
        get() = items()

    val totalPages: Int
        get() = totalPages()

    fun items(): List<T> = list

    fun totalPages(): Int = totalPages
}
