/*
 * Maps each vehicle attribute step to a lowercase state string; fromState returns the constant
 * whose string matches exactly, or null if none does.
 */
package ae.velvolix.p2p.model

enum class OperationType(val state: String) {
    MAKE("make"),
    MODEL("model"),
    YEAR("year"),
    BODY_TYPE("body_type"),
    NONE("none");

    override fun toString() = state

    companion object {
        fun fromState(s: String): OperationType? {
            values().forEach {
                if (it.state == s) {
                    return it
                }
            }
            return null
        }
    }
}
