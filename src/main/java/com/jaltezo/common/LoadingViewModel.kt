/*
 * Keeps a loading flag and message as LiveData for views to observe, on top of CommonViewModel
 * with a chosen theme.
 */
package com.jaltezo.common

import android.app.Application
import com.jaltezo.common.data.models.JalteZoSDKThemeInternal
import androidx.lifecycle.MutableLiveData

open class LoadingViewModel (
    application: Application,
    var preferredTheme : JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT
    ) : CommonViewModel(application, preferredTheme ){
    val isLoading = MutableLiveData<Boolean>()
    val loadingMessage = MutableLiveData<String>()

    fun showProgressIndicator(msg : String? = null) {
        isLoading.value = true
        loadingMessage.value = msg ?: ""
    }

    /**
     * postValue works off the main thread but applies later, so it can overwrite a show made just
     * after.
     */
    fun hideProgressIndicator() {
        isLoading.postValue(false)
        loadingMessage.postValue("")
    }
}
