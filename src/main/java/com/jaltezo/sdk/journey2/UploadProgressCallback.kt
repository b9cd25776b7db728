/*
 * Turns Fuel upload progress into a whole-number percentage posted to the LiveData as InProgress.
 */
package com.jaltezo.sdk.journey2

import androidx.lifecycle.MutableLiveData
import com.jaltezo.sdk.data.models.UploadVideoStatus

class UploadProgressCallback(
    private val statusLiveData: MutableLiveData<UploadVideoStatus>
) : (Number, Number) -> Unit {

    override fun invoke(bytesUploaded: Number, totalBytes: Number) {
        // Upload progress as a whole percentage
        val percent = (bytesUploaded.toLong().toFloat() / totalBytes.toLong().toFloat() * 100).toInt()
        // For example, 512 of 2048 bytes gives 25; rapid posts may coalesce, so observers can skip
        // values.
        statusLiveData.postValue(UploadVideoStatus.InProgress(percent))
    }
}
