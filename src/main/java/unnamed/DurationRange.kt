package unnamed

/**
 * The months a customer switching cars may add to what is left of the lease (total − used): one
 * up to the step (12 in Thailand, 9 elsewhere).
 */
class DurationRange(val totalMonths: Int, val usedMonths: Int, private val step: Int) {

    fun values(): List<Int> = (1..maxOf(step, 1)).toList()
}
