package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the view models run their work on. */
object AppDispatchers {
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
