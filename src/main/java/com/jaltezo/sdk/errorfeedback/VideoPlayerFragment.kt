/*
 * Plays a recorded step video full-screen in a dialog, mirrored horizontally, inside a TextureView
 * sized to the video's aspect ratio. onViewCreated creates the MediaPlayer and installs a surface
 * listener that binds it to the texture's surface and starts playback once that surface exists.
 * Taps toggle pause and play and hide or show a play icon, which completion and onStop also show.
 * The shared player field is reset when the surface is destroyed and released in onDestroy.
 */
package com.jaltezo.sdk.errorfeedback

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.databinding.FragmentJaltezoSdkVideoPlayerBinding
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.ui.BindingDialogFragment
import java.io.File

class VideoPlayerFragment :
    BindingDialogFragment<FragmentJaltezoSdkVideoPlayerBinding>(FragmentJaltezoSdkVideoPlayerBinding::inflate) {
    private var player: MediaPlayer? = null

    private val viewModel: JourneyViewModel by activityViewModels()

    /**
     * Lazy, so the path is resolved on first use in onViewCreated, after the activity is attached.
     * For example, journey "j1" and step "s2" give filesDir/jaltezo_videos/j1_s2.mp4.
     */
    private val videoFile by lazy {
        File(
            requireActivity().filesDir,
            "jaltezo_videos/" + "${JalteZoInternal.journeyInfo.journeyId}_" + "${viewModel.currentStep?.stepId}" + ".mp4"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        player = MediaPlayer()

        val filePath = videoFile.canonicalPath
        val videoSize = JalteZoSDKUtils.getVideoDimension(filePath)

        // When no dimension is returned, the view keeps its layout size.
        videoSize?.let {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels

            val layoutParams = binding.textureView.layoutParams

            layoutParams.width = screenWidth
            // Keeps the video's aspect ratio at full screen width: a 720x1280 video on a
            // 1080-pixel-wide screen gives 1080 / 720 * 1280 = 1920 pixels of height.
            layoutParams.height = (screenWidth.toFloat() / it.width * it.height).toInt()

            binding.textureView.layoutParams = layoutParams
        }

        binding.back.setOnClickListener {
            onBackClicked(it)
        }

        // Mirrors the picture horizontally.
        binding.textureView.scaleX = -1f
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            private var videoSurface: Surface? = null

            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                try {
                    // With no file, the player is left unprepared and stays silent.
                    if (!videoFile.exists())
                        return
                    player?.setDataSource(videoFile.canonicalPath)
                    videoSurface = Surface(surface)
                    player?.setSurface(videoSurface)
                    // prepare blocks on the main thread and must follow setDataSource and
                    // setSurface, or start fails.
                    player?.prepare()
                    player?.start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, width: Int,
                height: Int
            ) {
                // This is called when the size of the SurfaceTexture changes
            }

            // reset returns the player to idle so a later available surface can set the data
            // source again. Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // This is called when the SurfaceTexture is destroyed
                player?.reset()
                videoSurface?.release()
                videoSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // This is called when the SurfaceTexture is updated
            }
        }

        // After completion, the next tap calls start, which plays the video again from the
        // beginning.
        player?.setOnCompletionListener {
            onPlaybackCompleted(it)
        }

        player?.setScreenOnWhilePlaying(true)

        binding.textureView.setOnClickListener {
            togglePlayback(it)
        }
    }

    private fun onPlaybackCompleted(mp: MediaPlayer?) {
        binding.ivPlay.visibility = View.VISIBLE
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun togglePlayback(view: View) {
        try {
            // A null player counts as not playing, so the else branch runs, and its safe call does
            // nothing.
            if (player?.isPlaying == true) {
                player?.pause()
                binding.ivPlay.visibility = View.VISIBLE
            } else {
                player?.start()
                binding.ivPlay.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only pauses; playback resumes on a tap, not automatically.
     */
    override fun onStop() {
        super.onStop()
        try {
            player?.let {
                it.pause()
            }
            binding.ivPlay.visibility = View.VISIBLE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied in onCreate so the full-screen style is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.fullScreenDialog)
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            player?.let {
                it.release()
            }
            // Cleared so any later safe calls on the player do nothing.
            player = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
