/*
 * A TextureView that plays one video from a URI with MediaPlayer once its surface texture exists.
 * It sizes itself to the video's aspect ratio and reports playback progress in 10% steps to a
 * ProgressListener. When the surface appears, the player is created and mute/unmute runnables are
 * registered with the insights lifecycle tracker. The prepared callback starts playback and, for
 * long enough videos, a Handler loop that polls position. The URI and info listener are read only
 * when the surface becomes available. Destroying the surface releases the player and surface,
 * unregisters the callbacks and stops the loop.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * The tracker receives only these weak wrappers. The private Runnable fields hold strong
     * references, so the runnables stay reachable as long as this view is.
     */
    public WeakReference<Runnable> volumeCallbackRef;
    public WeakReference<Runnable> playCallbackRef;
    public WeakReference<Runnable> pauseCallbackRef;
    public WeakReference<Runnable> trackingCallbackRef;
    private Runnable volumeCallback, playCallback, pauseCallback, trackingCallback;
    private Surface surface;

    public Uri videoUri;
    public MediaPlayer player;
    /**
     * -1 means unknown. The aspect-ratio branches of onMeasure run only when these are positive.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;
    public Boolean keepAspectRatio = false;
    public Boolean shouldKeepAspect;
    /**
     * Start as the screen size in pixels. onMeasure may overwrite measuredHeight from the video
     * ratio.
     */
    public int measuredHeight, measuredWidth;
    public ProgressListener progressListener;
    public MediaPlayer.OnInfoListener infoListener;
    public Handler handler;
    public Runnable progressRunnable;
    /**
     * duration is in milliseconds from the player. progressInterval is a twentieth of it and
     * serves as the polling delay.
     */
    public int duration, progressInterval;
    public final int reportStep = 10;
    /**
     * Milestones already sent. This class never clears the set, so each of 10, 20, ..., 100 fires
     * at most once per view.
     */
    public HashSet<Integer> reportedPercents = new HashSet<Integer>();

    public VideoTextureView(Context context, AttributeSet attrs, Boolean shouldKeepAspect, Boolean keepAspectRatio, ProgressListener plistener) {
        super(context, attrs);
        this.shouldKeepAspect = shouldKeepAspect;
        measuredHeight = UiUtils.getScreenHeightPx();
        measuredWidth = UiUtils.getScreenWidthPx();
        setPadding(0, 0, 0, 0);
        setSurfaceTextureListener(this);
        this.keepAspectRatio = keepAspectRatio;
        progressListener = plistener;
    }

    private void setVolume(int volume) {
        // Maps 0..100 onto a logarithmic gain. 100 gives inverted 0 and gain 1. 0 gives 1 -
        // ln100/ln100 = 0. 50 gives 1 - ln50/ln100, about 0.15.
        int inverted = 100 - volume;
        float log = (float)(1 - (inverted > 0 ? Math.log(inverted) : 0) / Math.log(100));
        if (player != null) player.setVolume(log, log);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setWidthVideo(int width) {
        videoWidth = width;
    }

    public void setHeightVideo(int height) {
        videoHeight = height;
    }

    public final void notifyProgress(int percent) {
        // Values outside 1..100 are dropped silently, and accepted values reach the listener as
        // strings.
        if (percent > 0 && percent <= 100) {  // Validate the percentage
            if (progressListener != null) {
                progressListener.onProgress(String.valueOf(percent));
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Example: screen width 1080 and a 1920x1080 video give measuredHeight 1080*1080/1920 =
        // 607, using integer division.
        if (shouldKeepAspect && videoWidth > 0 && keepAspectRatio) {
            measuredHeight = (measuredWidth * videoHeight) / videoWidth;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The precomputed size is used only when the offered width equals the screen width.
        // Otherwise the height is derived from whatever width the parent offers.
        if (shouldKeepAspect && (width == measuredWidth)) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else if (videoWidth > 0 && videoHeight > 0 && width > 0) {
            int height = (width * videoHeight) / videoWidth;
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        try {
            player = new MediaPlayer();
            player.setDataSource(getContext(), videoUri);
            player.setSurface(surface);
            // prepareAsync returns at once. Playback starts later, in onPlayerPrepared, on the
            // prepared callback.
            player.prepareAsync();
            if (infoListener != null) player.setOnInfoListener(infoListener);
            player.setOnPreparedListener(
                mediaPlayer -> {
                    onPlayerPrepared(mediaPlayer);
                }
            );
            // On resume the volume goes to full, and on pause the player is muted. Both are
            // registered only if setDataSource and prepareAsync did not throw.
            volumeCallbackRef = new WeakReference<Runnable>(volumeCallback = ()->{unmute();});
            so.plotline.insights.Plotline.getInstance().getLifecycleTracker().addResumeCallback(volumeCallbackRef);
            playCallbackRef = new WeakReference<Runnable>(playCallback = ()->{mute();});
            so.plotline.insights.Plotline.getInstance().getLifecycleTracker().addPauseCallback(playCallbackRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPlayerPrepared(MediaPlayer mediaPlayer) {
        player.start();
        try {
            duration = this.player.getDuration();
            // Example: a 60000 ms video polls every 3000 ms, about 20 checks over a full play.
            progressInterval = duration / 20;
            // Tracking and its pause/resume callbacks are set up only when the duration in whole
            // seconds exceeds getVideoProgressMinSeconds().
            if (duration / 1000 > so.plotline.insights.Plotline.getInstance().getVideoProgressMinSeconds()) {
                startProgressTracking();
                // Pausing the app stops the polling loop, and resuming starts a new one.
                pauseCallbackRef = new WeakReference<Runnable>(pauseCallback = ()->{stopProgressTracking();});
                so.plotline.insights.Plotline.getInstance().getLifecycleTracker().addPauseCallback(pauseCallbackRef);
                trackingCallbackRef = new WeakReference<Runnable>(trackingCallback = ()->{startProgressTracking();});
                so.plotline.insights.Plotline.getInstance().getLifecycleTracker().addResumeCallback(trackingCallbackRef);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the player before the Surface it renders into, then drops both references so
        // later calls see null.
        if (player != null) player.release();
        player = null;
        if (this.surface != null) this.surface.release();
        this.surface = null;
        // The mute and unmute runnables are registered together, so they are removed together.
        if (volumeCallbackRef != null && playCallbackRef != null) {
            so.plotline.insights.Plotline.getInstance().getLifecycleTracker().removeResumeCallback(volumeCallbackRef);
            so.plotline.insights.Plotline.getInstance().getLifecycleTracker().removePauseCallback(playCallbackRef);
        }
        if (pauseCallbackRef != null) so.plotline.insights.Plotline.getInstance().getLifecycleTracker().removePauseCallback(pauseCallbackRef);
        if (trackingCallbackRef != null) so.plotline.insights.Plotline.getInstance().getLifecycleTracker().removeResumeCallback(trackingCallbackRef);
        stopProgressTracking();
        // Returning true tells TextureView to release the SurfaceTexture itself, since no
        // rendering continues after this.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) { }

    public void mute() {
        setVolume(0);
    }

    public void unmute() {
        setVolume(100);
    }

    public boolean isPlayingVideo() {
        return player != null && player.isPlaying();
    }

    public void pauseVideo() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resumeVideo() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public final void startProgressTracking() {
        // The no-argument Handler binds to the calling thread's Looper. Each call replaces the
        // handler and runnable that stopProgressTracking will later remove.
        handler = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (player != null && player.isPlaying()) {
                        // Example: position 13000 of 60000 ms gives 1300000/60000 = 21 percent.
                        int currentTimePercent = (player.getCurrentPosition() * 100) / getDuration(VideoTextureView.this);
                        for (int threshold = reportStep; threshold <= 100; threshold += reportStep) {
                            // Reports the threshold whose band (threshold-10, threshold] holds the
                            // percentage. 21 reports 30, and 0 reports nothing.
                            if (currentTimePercent <= threshold && currentTimePercent > threshold - reportStep && !getReportedPercents(VideoTextureView.this).contains(threshold)) {
                                notifyProgress(VideoTextureView.this, threshold);
                                getReportedPercents(VideoTextureView.this).add(threshold);
                            }
                        }
                        // Reposts only while playing. Once paused or finished, the loop ends until
                        // startProgressTracking runs again.
                        getHandler(VideoTextureView.this).postDelayed(this, getProgressInterval(VideoTextureView.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler.post(progressRunnable);
    }

    public final void stopProgressTracking() {
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * Static accessors that the anonymous progress Runnable uses to read and update this view's
     * fields.
     */
    public static void notifyProgress(VideoTextureView e, int milestone) {
        e.notifyProgress(milestone);
    }

    public static HashSet getReportedPercents(VideoTextureView e) {
        return e.reportedPercents;
    }

    public static int getProgressInterval(VideoTextureView e) {
        return e.progressInterval;
    }

    public static int getDuration(VideoTextureView e) {
        return e.duration;
    }

    public static Handler getHandler(VideoTextureView e) {
        return e.handler;
    }
}
