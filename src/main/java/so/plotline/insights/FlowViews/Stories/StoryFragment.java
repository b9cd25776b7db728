/*
 * Shows one story slide, either an image or a video, built from the slide's background URL, type
 * and colour stored in the fragment arguments. For images it loads the picture with Glide and
 * fades it in. For videos it starts a VideoLoader task with this fragment as listener, which later
 * reports through onVideoReady or onError. A successful load calls the story controller's
 * markStoryCompleted and a failed one calls its nextPage, so a controller must be set through
 * setStoryController before media finishes loading. Touch handling is delegated to
 * StoryTouchListener, which reads this fragment's views and controller and flips the isHolding
 * flag through the static accessors.
 */
package so.plotline.insights.FlowViews.Stories;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import unnamed.IdResources;
import unnamed.LayoutIds;
import unnamed.PlaceholderConfig;
import unnamed.PlotlineLogger;
import unnamed.ProgressListener;
import unnamed.Slide;
import unnamed.StoryController;
import unnamed.StoryListener;
import unnamed.AsyncTaskRunner;
import unnamed.ColorResolver;
import unnamed.VideoLoader;
import unnamed.VideoTextureView;

public class StoryFragment extends Fragment implements StoryListener {
    public StoryController storyController;
    public VideoTextureView videoView;
    public ImageView loaderView;
    public ImageView imageView;
    public FrameLayout mediaContainer;
    /**
     * Set by StoryTouchListener on a long press and cleared when that touch ends or is cancelled.
     */
    public Boolean isHolding = false;
    /**
     * Must be replaced through setPlaceholder before onCreateView for its loaderImage to appear in
     * the loader view.
     */
    public PlaceholderConfig placeholder = new PlaceholderConfig();

    /**
     * Handed to the VideoTextureView built for video slides.
     */
    public ProgressListener callback;

    /**
     * Copies the three slide fields into the arguments that onCreateView reads, and sets the
     * callback directly on the instance.
     */
    public static StoryFragment newInstance(Slide slide, ProgressListener callback) {
        StoryFragment fragment = new StoryFragment();
        Bundle args = new Bundle();
        args.putString("story_url", slide.backgroundUrl);
        args.putString("slide_type", slide.slideType);
        args.putString("slide_background_color", slide.slideBackgroundColor);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    /**
     * Receives the local file path of a loaded video and its size. A non-empty path sizes the
     * view, points it at that file and reports completion. Then, for any path, the view is
     * attached to mediaContainer and playback resumed, with any exception only printed.
     */
    @Override
    public void onVideoReady(String videoUrl, int height, int width) {
        try {
            if (videoUrl != null && !videoUrl.isEmpty()) {
                loaderView.setVisibility(View.GONE);
                videoView.setHeightVideo(height);
                videoView.setWidthVideo(width);
                videoView.setVideoURI(Uri.fromFile(new File(videoUrl)));
                storyController.markStoryCompleted();
            }

            mediaContainer.addView(videoView);
            videoView.resumeVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed video load moves the story to the next page first, then logs the exception message.
     */
    @Override
    public void onError(Exception e) {
        storyController.nextPage();
        PlotlineLogger.log(e.getMessage());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        String mediaUrl = getArguments().getString("story_url");
        String slideType = getArguments().getString("slide_type");
        String slideBackgroundColor = getArguments().getString("slide_background_color");
        View v;
        // Only the exact type IMAGE gets the image layout; VIDEO, null and any other value get the
        // video layout.
        if (slideType != null && slideType.equals("IMAGE")) {
            v = inflater.inflate(LayoutIds.plotline_story_fragment_layout, container,
                    false);
        } else {
            v = inflater.inflate(LayoutIds.plotline_story_video_fragment_layout,
                    container, false);
        }

        // A colour that Color.parseColor does not recognise leaves the layout's own background.
        if (ColorResolver.isValidColor(slideBackgroundColor)) {
            v.setBackgroundColor(Color.parseColor(slideBackgroundColor));
        }

        // A type other than IMAGE or VIDEO gets neither loader nor media, only the touch listener
        // below.
        if (slideType != null && slideType.equals("IMAGE")) {
            imageView = v.findViewById(IdResources.story_image);
            loaderView = v.findViewById(IdResources.story_loader);

            // The loader image is shown at 200 by 200 until the slide's media is ready.
            Glide.with(this)
                    .load(placeholder.loaderImage)
                    .override(200, 200)
                    .into(loaderView);

            // The image starts transparent and fades to full opacity over 300 ms in
            // onResourceReady.
            imageView.setAlpha(0f);

            Glide.with(this)
                    .load(mediaUrl)
                    .fitCenter()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // A failed load skips to the next slide, as a failed video does.
                            // Returning false still leaves failure handling to Glide.
                            getStoryController(StoryFragment.this).nextPage();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            try {
                                getStoryController(StoryFragment.this).markStoryCompleted();
                                loaderView.setVisibility(View.GONE);

                                imageView.animate()
                                        .alpha(1f)
                                        .setDuration(300)
                                        .start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning false lets Glide still place the drawable into imageView.
                            return false;
                        }
                    }).into(imageView);
        } else if (slideType != null && slideType.equals("VIDEO")) {
            loaderView = v.findViewById(IdResources.story_loader);
            mediaContainer = v.findViewById(IdResources.media_container);

            Glide.with(this)
                    .load(placeholder.loaderImage)
                    .override(200, 200)
                    .into(loaderView);

            FrameLayout.LayoutParams sizeParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            sizeParams.gravity = Gravity.CENTER;

            // The video view is created here but only added to mediaContainer in onVideoReady.
            videoView = new VideoTextureView(getContext(), null, false,
                    false, callback);
            videoView.setLayoutParams(sizeParams);

            try {
                // VideoLoaderTask gets this fragment as its StoryListener, so its results arrive
                // at onVideoReady or onError.
                AsyncTaskRunner.execute(new VideoLoader.VideoLoaderTask(getContext(), mediaUrl, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Attached for every slide type; StoryTouchListener uses the type to pick which view's
        // width splits taps.
        v.setOnTouchListener(new StoryTouchListener(this, slideType));

        return v;
    }


    public void setStoryController(StoryController c) {
        storyController = c;
    }

    public void setPlaceholder(PlaceholderConfig placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * These static accessors let StoryTouchListener read and change this fragment's state.
     */
    public static StoryController getStoryController(StoryFragment fragment) {
        return fragment.storyController;
    }

    public static Boolean isHolding(StoryFragment fragment) {
        return fragment.isHolding;
    }

    /**
     * Returns the value it has just stored.
     */
    public static Boolean setHolding(StoryFragment fragment, Boolean value) {
        fragment.isHolding = value;
        return fragment.isHolding;
    }

}
