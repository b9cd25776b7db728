/*
 * Maps the string codes "flow" and "action" to enum constants.
 */
package ae.velvolix.usecase

enum class SumSubType(private val type:String) {

    FLOW("flow"), ACTION("action");

    companion object {
        /**
         * Matches are exact, so unknown strings and case mismatches return null.
         */
        fun fromType(type: String): SumSubType? {
            for (x in values()) {
                if (x.type == type) {
                    return x
                }
            }
            return null
        }
    }
}
