/*
 * Fleet templates keyed by string; fromTemplate matches exactly and returns null otherwise.
 */
package ae.velvolix.fragments

enum class FleetTemplate(val template: String) {
    DEFAULT("default"),
    OFFER("offer"),
    REDUCED("reduced");

    companion object {
        fun fromTemplate(name: String): FleetTemplate? {
            return  values().find { it.template == name }
        }
    }
}
