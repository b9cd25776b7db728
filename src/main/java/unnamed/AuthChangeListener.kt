package unnamed

/** Told by the network layer when the signed-in session is no longer valid (refresh failed, forced logout codes). */
fun interface AuthChangeListener {
    fun onChanged()
}
