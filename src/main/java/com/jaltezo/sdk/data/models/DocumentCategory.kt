package com.jaltezo.sdk.data.models

import androidx.annotation.DrawableRes

/**
 * One choice on the document-category list: its shown name, icon, type and how many sides must
 * be captured (null when the configuration does not say).
 */
data class DocumentCategory(
    val title: String,
    @DrawableRes val drawableResId: Int,
    val documentCategoryType: DocumentCategoryType,
    val totalSides: Int? = null,
)
