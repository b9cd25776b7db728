package unnamed;

/** Hears whether a story's video is ready. */
public interface StoryListener {
    void onVideoReady(String videoUrl, int height, int width);

    void onError(Exception e);
}
