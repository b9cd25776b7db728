package com.jaltezo.common.transcoder.encoder

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface

/**
 * Encodes frames into an H.264 MP4 file: each bitmap is drawn onto the codec's input surface and
 * the encoded samples are written by a MediaMuxer, all on a thread of the encoder's own.
 * finish() ends the stream and tells the listener whether the file was written.
 */
class Encoder(width: Int, height: Int, private val outputPath: String) {

    interface EncodingListener {
        fun onEncodeFinished()
        fun onEncodeFailed(t: Throwable)
    }

    var listener: EncodingListener? = null

    // The codec takes even sizes only.
    private val videoWidth = width and 1.inv()
    private val videoHeight = height and 1.inv()
    private lateinit var codec: MediaCodec
    private lateinit var inputSurface: Surface
    private lateinit var muxer: MediaMuxer
    private var trackIndex = -1
    private val thread = HandlerThread("Encoder")
    private lateinit var handler: Handler
    private var releaseError: Exception? = null

    fun start() {
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        format.setInteger(MediaFormat.KEY_BIT_RATE, 2_000_000)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        inputSurface = codec.createInputSurface()
        codec.start()
        muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        thread.start()
        handler = Handler(thread.looper)
    }

    fun addFrame(bitmap: Bitmap) {
        handler.post {
            try {
                val canvas = inputSurface.lockHardwareCanvas()
                canvas.drawBitmap(bitmap, null, Rect(0, 0, videoWidth, videoHeight), null)
                inputSurface.unlockCanvasAndPost(canvas)
                drain(false)
            } catch (e: Exception) {
                // A frame that can't be drawn is left out of the recording.
            }
        }
    }

    fun finish() {
        handler.post {
            try {
                codec.signalEndOfInputStream()
                drain(true)
                release()
                val error = releaseError
                if (error == null) listener?.onEncodeFinished() else listener?.onEncodeFailed(error)
            } catch (t: Throwable) {
                release()
                listener?.onEncodeFailed(t)
            }
            thread.quitSafely()
        }
    }

    /** Writes the encoded samples out; at the end of the stream, waits for the last one. */
    private fun drain(endOfStream: Boolean) {
        val info = MediaCodec.BufferInfo()
        while (true) {
            val index = codec.dequeueOutputBuffer(info, 10_000L)
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) return
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                trackIndex = muxer.addTrack(codec.outputFormat)
                muxer.start()
            } else if (index >= 0) {
                val buffer = codec.getOutputBuffer(index)!!
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                if (info.size > 0 && trackIndex >= 0) muxer.writeSampleData(trackIndex, buffer, info)
                codec.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
            }
        }
    }

    private fun release() {
        try {
            codec.stop()
            codec.release()
            inputSurface.release()
            if (trackIndex >= 0) muxer.stop()
            muxer.release()
        } catch (e: Exception) {
            releaseError = e
            e.printStackTrace()
        }
    }
}
