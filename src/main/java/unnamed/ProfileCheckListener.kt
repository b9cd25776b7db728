package unnamed

/** Told by the network layer when the backend asks the app to re-check the profile of a vertical. */
fun interface ProfileCheckListener {
    fun check(vertical: String)
}
