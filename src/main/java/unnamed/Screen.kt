package unnamed

/** Names of the screens whose visits are tracked as funnel events. */
object Screen {
    /** The lease car's pickup location screen, at the moment the order goes out from it. */
    @JvmStatic
    fun leasePickup(): String = "screen_sl_pickup"
}
