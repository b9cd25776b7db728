package unnamed

/** Where a paged list starts: the key of its first page (pages are numbered from 0). */
data class InitialPage(val firstPageKey: Int = 0)
