package com.jaltezo.common.transcoder

import android.content.Context
import android.graphics.Bitmap
import com.jaltezo.common.JalteZoSDKFileStorageHelper
import com.jaltezo.common.transcoder.encoder.Encoder

/**
 * Records the frames of a capture session into the recording file "<fileName>.mp4"
 * (JalteZoSDKFileStorageHelper). The session ends with stop(), or once the subject has been
 * out of sight for longer than SUBJECT_LOST_TIMEOUT_MS (checkSubjectLost).
 */
class SessionRecorder(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val fileName: String
) {
    private var encoder: Encoder? = null
    private var encodeFinishListener: Encoder.EncodingListener? = null
    private var subjectLostTime = System.currentTimeMillis()

    fun create(): SessionRecorder {
        encoder = Encoder(width, height, JalteZoSDKFileStorageHelper.createRecordingFile(context, fileName))
        return this
    }

    fun start(): SessionRecorder {
        encoder?.start()
        return this
    }

    fun addFrame(bitmap: Bitmap) {
        encoder?.addFrame(bitmap)
    }

    fun setEncodeFinishListener(listener: Encoder.EncodingListener) {
        encodeFinishListener = listener
    }

    /** Ends the recording; the listener hears once the file is written. Later calls do nothing. */
    fun stop() {
        encoder?.let {
            it.listener = encodeFinishListener
            it.finish()
        }
        encoder = null
    }

    /** The subject is in sight now. */
    fun resetSubjectLostTime() {
        subjectLostTime = System.currentTimeMillis()
    }

    /** True, and the recording ended, once the subject has been out of sight too long. */
    fun checkSubjectLost(): Boolean {
        if (System.currentTimeMillis() - subjectLostTime <= SUBJECT_LOST_TIMEOUT_MS) return false
        stop()
        return true
    }

    companion object {
        const val SUBJECT_LOST_TIMEOUT_MS = 2000L
    }
}
