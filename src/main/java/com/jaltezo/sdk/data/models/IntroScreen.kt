/*
 * Holds the bullet items from the JSON "bullets" array, starting as an empty list.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

data class IntroScreen(
    @SerializedName("bullets")
    val items: List<IntroScreenBullet> = listOf()
)
