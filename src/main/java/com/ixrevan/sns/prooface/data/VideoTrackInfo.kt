/*
 * Describes a camera video track for Gson: user agent, device label and id, track size, facing
 * mode, frame rate, creation time, image size, and nested face and calibration data.
 */
package com.ixrevan.sns.prooface.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is private and nullable with a null default, so callers pass only known values and
 * Gson omits the nulls.
 */
internal class VideoTrackInfo(
    @SerializedName("userAgent") private val userAgent: String? = null,
    @SerializedName("trackLabel") private val trackLabel: String? = null,
    @SerializedName("trackDeviceId") private val trackDeviceId: String? = null,
    @SerializedName("trackWidth") private val trackWidth: Int? = null,
    @SerializedName("trackHeight") private val trackHeight: Int? = null,
    @SerializedName("trackFacingMode") private val trackFacingMode: String? = null,
    @SerializedName("trackFrameRate") private val trackFrameRate: Double? = null,
    @SerializedName("createdAt") private val createdAt: String? = null,
    @SerializedName("imageWidth") private val imageWidth: Int? = null,
    @SerializedName("imageHeight") private val imageHeight: Int? = null,
    @SerializedName("filter") private val filter: FaceInfo? = null,
    @SerializedName("calibration") private val calibration: CalibrationInfo? = null
)
