package unnamed

/**
 * One category tab of the vehicle listing: the group name shown on the tab and the codes of the
 * categories in that group, joined by "," (for example "A,B").
 */
data class CategoryTab(val name: String, val codes: String) {

    /** The single category codes of this tab. */
    fun codeList(): List<String> = codes.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
