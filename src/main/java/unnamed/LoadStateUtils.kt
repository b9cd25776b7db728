package unnamed

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/** Reads a paging list's combined load states: the first error, and whether a load runs. */
object LoadStateUtils {

    /** The error of the refresh, prepend or append load (in that order), or null. */
    fun getError(states: CombinedLoadStates): Throwable? =
        listOf(states.refresh, states.prepend, states.append)
            .filterIsInstance<LoadState.Error>().firstOrNull()?.error

    fun isLoading(states: CombinedLoadStates): Boolean =
        states.refresh is LoadState.Loading || states.append is LoadState.Loading
}
