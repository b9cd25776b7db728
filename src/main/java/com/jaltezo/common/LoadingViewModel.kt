package com.jaltezo.common

import android.app.Application
import com.jaltezo.common.data.models.JalteZoSDKThemeInternal
import unnamed.ObservableField

open class LoadingViewModel (
    application: Application,
    var preferredTheme : JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT
    ) : CommonViewModel(application, preferredTheme ){
    val isLoading = ObservableField<Boolean>()
    val loadingMessage = ObservableField<String>()

    fun showProgressIndicator(msg : String? = null) {
        isLoading.value = true
        // A null message is stored as an empty string, the same value that hiding clears it to.
        loadingMessage.value = msg ?: ""
    }

    fun hideProgressIndicator() {
        isLoading.postValue(false)
        loadingMessage.postValue("")
    }
}
