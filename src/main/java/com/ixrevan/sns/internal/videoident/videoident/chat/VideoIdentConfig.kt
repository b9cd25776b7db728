/*
 * A serializable config holding one optional codec name, null when the field is absent.
 */
package com.ixrevan.sns.internal.videoident.videoident.chat

import kotlinx.serialization.Serializable

@Serializable
data class VideoIdentConfig(val codec: String? = null)
