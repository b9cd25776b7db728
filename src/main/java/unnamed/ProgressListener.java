package unnamed;

/** Hears how far (percent) a video has played. */
public interface ProgressListener {
    void onProgress(String percent);
}
