package ae.velvolix.usecase

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlideClearCacheUseCase(private val context: Context) {

    /**
     * Disk is cleared before memory, and the caller stays suspended until both steps finish.
     */
    suspend fun clearCache() {
        // clearDiskCache() must run on a BACKGROUND thread
        withContext(Dispatchers.IO) {
            Glide.get(context).clearDiskCache()
        }

        // clearMemory() must run on a Handler/main thread
        withContext(Dispatchers.Main) {
            Glide.get(context).clearMemory()
        }
    }
}
