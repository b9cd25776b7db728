package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Fetches the videos that campaigns play into the device's files before they show. */
public class VideoLoader {

    /** Fetches the campaign's videos, then runs onLoaded on the main thread. */
    public static void load(Context context, Campaign campaign, Runnable onLoaded) {
        List<String> urls = new ArrayList<>();
        collect(campaign.layout, urls);
        fetch(context, urls, onLoaded);
    }

    /** Fetches the videos of a study's questions, then runs onLoaded on the main thread. */
    public static void preload(Context context, List<SurveyQuestion> questions, Runnable onLoaded) {
        List<String> urls = new ArrayList<>();
        for (SurveyQuestion question : questions) collect(question.content, urls);
        fetch(context, urls, onLoaded);
    }

    public static void collect(LayoutElement element, List<String> urls) {
        if (element == null) return;
        if ("VIDEO".equals(element.layoutType) && element.value.startsWith("http")) urls.add(element.value);
        for (LayoutElement child : element.layouts) collect(child, urls);
    }

    public static void fetch(Context context, List<String> urls, Runnable onLoaded) {
        if (urls.isEmpty()) {
            onLoaded.run();
            return;
        }
        new Thread(() -> {
            for (String url : urls) download(context, url);
            new Handler(Looper.getMainLooper()).post(onLoaded);
        }).start();
    }

    /** The video's file, fetched now unless it was before; null when it can't be had. */
    public static String download(Context context, String url) {
        String path = UiUtils.getStoryVideoPath(context, url);
        if (path == null) return null;
        File file = new File(path);
        if (file.exists()) return path;
        File part = new File(path + ".part");
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            PlotlineLogger.log("Video not loaded: " + e);
            return null;
        }
        return part.renameTo(file) ? path : null;
    }

    /** The fetched file of a video, or its address while it is not fetched. */
    public static Uri cachedUri(Context context, String url) {
        String path = UiUtils.getStoryVideoPath(context, url);
        return path != null && new File(path).exists() ? Uri.fromFile(new File(path)) : Uri.parse(url);
    }

    /** Fetches a story's video and hands its file and size to the story. */
    public static class VideoLoaderTask extends AsyncTask<Void, Void, String> {
        public final Context context;
        public final String url;
        public final StoryListener listener;
        public int height;
        public int width;

        public VideoLoaderTask(Context context, String url, StoryListener listener) {
            this.context = context.getApplicationContext();
            this.url = url;
            this.listener = listener;
        }

        @Override
        public String doInBackground(Void... voids) {
            String path = download(context, url);
            if (path == null) return null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (Exception e) {
                PlotlineLogger.log("Video size unknown: " + e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            return path;
        }

        @Override
        public void onPostExecute(String path) {
            if (path == null) listener.onError(new Exception("Video not loaded: " + url));
            else listener.onVideoReady(path, height, width);
        }
    }
}
