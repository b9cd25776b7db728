package com.ixrevan.sns.prooface.data

import com.google.gson.annotations.SerializedName

/**
 * An instance built through this constructor serializes without faceMesh, because Gson skips
 * nulls.
 */
internal class FaceInfo(
    @SerializedName("faceStatus") private val faceStatus: String? = null,
    faceMesh: FaceMesh? = null
) {
    // not taken from the constructor; only filled in by deserialization
    @SerializedName("faceMesh")
    private var faceMesh: FaceMesh? = null
}
