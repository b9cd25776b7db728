package com.jaltezo.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltezo.common.data.models.JalteZoSDKThemeInternal
import com.jaltezo.common.extensions.getBulletBackgroundColor
import com.jaltezo.common.extensions.getDetailColor
import com.jaltezo.common.extensions.getHeaderColor
import com.jaltezo.common.extensions.getPrimaryBackgroundColor
import com.jaltezo.common.extensions.getSuperviewColor
import com.jaltezo.common.extensions.getWhiteLabelString

/**
 * Base of the SDK's view models: holds the white-label look (colours, font, text size) that the
 * layouts bind, resolved once for the preferred theme. Only the values the bindings and screens
 * in this tree read are kept.
 */
open class CommonViewModel(
    application: Application,
    themePreference: JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT
) : AndroidViewModel(application) {
    val superviewColor = MutableLiveData(application.getSuperviewColor(themePreference))
    val primaryBackgroundColor = MutableLiveData(application.getPrimaryBackgroundColor(themePreference))
    val headerColor = MutableLiveData(application.getHeaderColor(themePreference))
    val detailColor = MutableLiveData(application.getDetailColor(themePreference))
    val bulletBackgroundColor = MutableLiveData(application.getBulletBackgroundColor(themePreference))
    /** Progress bar colours: the detail colour fills, the bullet background is the track. */
    val progressBarFillColor = MutableLiveData(application.getDetailColor(themePreference))
    val progressBarTrackColor = MutableLiveData(application.getBulletBackgroundColor(themePreference))
    /** Camera overlay tint: the superview colour. */
    val overlayColor = MutableLiveData(application.getSuperviewColor(themePreference))
    /** Font resource name and text-size factor, as white-label strings. */
    val fontFamily = MutableLiveData(application.getWhiteLabelString(R.string.detail_font_name_android))
    val detailsTextSize = MutableLiveData(application.getWhiteLabelString(R.string.details_text_size_percent))
    /** Font resource name of titles, as a white-label string. */
    val fontFamilyTitle = MutableLiveData(application.getWhiteLabelString(R.string.title_font_name_android))
}
