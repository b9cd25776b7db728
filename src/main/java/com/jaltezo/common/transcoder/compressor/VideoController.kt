package com.jaltezo.common.transcoder.compressor

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

/**
 * Writes a capture session's recording anew as an MP4 for upload: its video and audio samples
 * are copied (MediaExtractor into MediaMuxer) as recorded, without re-encoding, so every quality
 * level gives the same streams. Answers the written path, or null when the recording can't be read.
 */
class VideoController private constructor() {

    fun convertVideo(sourcePath: String?, destinationPath: String?, quality: Int, listener: (Float) -> Unit): String? {
        if (sourcePath == null || destinationPath == null) return null
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(sourcePath)
            val muxer = MediaMuxer(destinationPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val tracks = HashMap<Int, Int>()
            for (index in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(index)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(index)
                    tracks[index] = muxer.addTrack(format)
                }
            }
            if (tracks.isEmpty()) {
                muxer.release()
                return null
            }
            muxer.start()
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                info.offset = 0
                info.presentationTimeUs = extractor.sampleTime
                info.flags = extractor.sampleFlags
                muxer.writeSampleData(tracks.getValue(extractor.sampleTrackIndex), buffer, info)
                extractor.advance()
            }
            muxer.stop()
            muxer.release()
            listener(1f)
            destinationPath
        } catch (e: Exception) {
            null
        } finally {
            extractor.release()
        }
    }

    companion object {
        private val instance = VideoController()

        @JvmStatic
        fun getInstance(): VideoController? = instance
    }
}
