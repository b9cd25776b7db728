/*
 * Empties and removes the jaltezo_images folder under the application's internal files directory.
 * It deletes each direct child first, then the folder, and logs every delete result. Any exception
 * is caught and logged, so the caller never sees a failure.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.common.log.LogKt.TraceLog
import java.io.File

class DeleteImagesDirCoroutine(private val viewModel: JourneyViewModel) {

    suspend operator fun invoke() {
        val context = viewModel.getApplication<android.app.Application>()
        try {
            val parentDir = File(context.filesDir, "jaltezo_images")
            if (parentDir.exists()) {
                // list() returns null when the path is not a readable directory, and the loop is
                // then skipped.
                val children = parentDir.list()
                if (children != null) {
                    for (child in children) {
                        val isDeleted = File(parentDir, child).delete()
                        TraceLog(
                            "FileStorageHelper",
                            "file deleted: $isDeleted"
                        )
                    }
                }
                // File.delete fails on a non-empty directory, so this logs false if any child
                // delete above failed.
                val isDeleted = parentDir.delete()
                TraceLog(
                    "FileStorageHelper",
                    "directory deleted: $isDeleted"
                )
            }
        } catch (e: Exception) {
            TraceLog(
                "FileStorageHelper",
                "error in deleting image: $e"
            )
            e.printStackTrace()
        }
    }
}
