/*
 * Holds one bullet's text and its optional light and dark icon URLs, as read from JSON.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

data class IntroScreenBullet(
    @SerializedName("text")
    val text: String,
    @SerializedName("icon_url_light")
    val iconURLLight: String?,
    @SerializedName("icon_url_dark")
    val iconURLDark: String?
) {
    /**
     * Returns only the text and leaves out both icon URLs.
     */
    override fun toString(): String {
        return text
    }
}
