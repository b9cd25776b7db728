/*
 * Static helpers for on-screen geometry, image loading, local file paths, hashing and
 * user-placeholder templates. Sizes come from two sources: the system display metrics, and the
 * root view of an activity. getScreenWidth and getScreenHeight read that root view and fall back
 * to the display metrics on any exception. isRectOnScreen uses those activity sizes,
 * createImageView loads through loadImage with Glide, and getStoryVideoPath names files with
 * sha256Hex. Both template methods share one placeholder pattern, so a key that
 * extractUserPlaceholders lists is the same key renderUserTemplate looks up.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.RequestBuilder;

public final class UiUtils {

    /**
     * Multiplies by the system display density, not any activity's; at density 2.0, 10 dp gives 20
     * px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidthPx() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Divides the system pixel width by the density; 1080 px at density 2.75 is about 392.7 dp.
     */
    public static float getScreenWidthDp() {
        return pxToDp(Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    public static float getScreenHeightDp() {
        return pxToDp(Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    /**
     * The switch matches exact values, so combined flags such as TOP | START, or LEFT and RIGHT,
     * take the default branch. That branch logs and returns 1, the same code as CENTER and BOTTOM.
     */
    public static int toGravityCode(int gravity) {
        int returnGravityCode;
        switch (gravity) {
            case Gravity.END:
                returnGravityCode = 0;
                break;
            case Gravity.TOP:
                returnGravityCode = 3;
                break;
            case Gravity.BOTTOM:
                returnGravityCode = 1;
                break;
            case Gravity.START:
                returnGravityCode = 2;
                break;
            case Gravity.CENTER:
                returnGravityCode = 1;
                break;
            default:
                PlotlineLogger.log("Gravity must have be CENTER, START, END, TOP or BOTTOM. Setting Default CENTER");
                returnGravityCode = 1;
        }
        return returnGravityCode;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ObsoleteSdkInt")
    public static int getColorCompat(Context context, @ColorRes int id) {
        // Context.getColor exists from API 23; older versions go through the deprecated
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Uses the measured size, so before the view is measured the rect has zero width and height at
     * the view's position. Coordinates are relative to the window here and to the screen in
     * getViewRectOnScreen.
     */
    public static RectF getViewRectInWindow(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + v.getMeasuredWidth(), location[1] + v.getMeasuredHeight());
    }

    public static RectF getViewRectOnScreen(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + v.getMeasuredWidth(), location[1] + v.getMeasuredHeight());
    }

    /**
     * Starts from 1280 x 720 and raises each bound to the largest upper limit any AVC decoder
     * reports. Width and height are raised separately, so they can come from different decoders.
     * An exception stops the scan but keeps the values raised so far.
     */
    public static Pair<Integer, Integer> getMaxVideoResolution() {
        int maxWidth = 1280;
        int maxHeight = 720;
        try {
            MediaCodecList allCodecs = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] codecInfos = allCodecs.getCodecInfos();
            int numCodecs = codecInfos.length;
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = codecInfos[i];
                if (!codecInfo.isEncoder()) {
                    for (String type : codecInfo.getSupportedTypes()) {
                        if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(type);
                            MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                            if (videoCapabilities.getSupportedWidths().getUpper() > maxWidth) {
                                maxWidth = videoCapabilities.getSupportedWidths().getUpper();
                            }
                            if (videoCapabilities.getSupportedHeights().getUpper() > maxHeight) {
                                maxHeight = videoCapabilities.getSupportedHeights().getUpper();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>(maxWidth, maxHeight);
    }

    /**
     * Returns null for a null or empty path without creating a view. The size sets both width and
     * height. setMargins takes left, top, right and bottom, so marginStart goes to the left and
     * marginEnd to the right.
     */
    @Nullable
    public static ImageView createImageView(Context context, String path, int size, int gravity, int marginTop, int marginEnd, int marginBottom, int marginStart) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = gravity;
        layoutParams.setMargins(marginStart, marginTop, marginEnd, marginBottom);
        imageView.setLayoutParams(layoutParams);
        loadImage(path, context, imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * A rect counts as on screen when any part lies inside the area left after the margins, with
     * touching edges counted as inside. For example, with width 1080, density 2 and an end gap of
     * 16 dp, the limit is 1080 - 32 = 1048, so a rect whose left is 1050 is off screen.
     */
    public static boolean isRectOnScreen(Activity activity, RectF rect, JSONArray safeAreaGap) {
        int marginTop = 0;
        int marginEnd = 0;
        int marginBottom = 0;
        int marginStart = 0;

        // Safe-area gaps in dp, ordered top, end, bottom, start
        if (safeAreaGap != null && safeAreaGap.length() == 4) {
            // The dp gaps are converted to pixels and truncated; a JSONException keeps the gaps
            // read before it and leaves the rest at 0.
            try {
                marginTop = (int) dpToPx(safeAreaGap.getInt(0));
                marginEnd = (int) dpToPx(safeAreaGap.getInt(1));
                marginBottom = (int) dpToPx(safeAreaGap.getInt(2));
                marginStart = (int) dpToPx(safeAreaGap.getInt(3));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (rect.right < marginStart)
            return false;
        if (rect.bottom < marginTop)
            return false;
        if (rect.left > getScreenWidth(activity, 0) - marginEnd)
            return false;
        return !(rect.top > getScreenHeight(activity, 0) - marginBottom);
    }

    /**
     * The extension is the text after the last dot, and a value with no dot gives null. The file
     * name is fixed, so every URL with the same extension maps to the same file in the files
     * directory.
     */
    public static String getTempFilePath(Context context, String imageUrl) {
        if (imageUrl == null) {
            return null;
        }
        String[] urlBreak = imageUrl.split("\\.");
        if (urlBreak.length < 2) return null;
        String fileExtension = imageUrl.split("\\.")[urlBreak.length - 1];
        return context.getFilesDir() + "/" + "FCD9AHG11" + "." + fileExtension;
    }

    /**
     * Follows the same rule as getTempFilePath with another fixed name; any URL ending in .png
     * gives one shared .png path.
     */
    public static String getDataFilePath(Context context, String imageUrl) {
        if (imageUrl == null) {
            return null;
        }
        String[] urlBreak = imageUrl.split("\\.");
        if (urlBreak.length < 2) return null;
        String fileExtension = imageUrl.split("\\.")[urlBreak.length - 1];
        return context.getFilesDir() + "/" + "DBC6AF5D1" + "." + fileExtension;
    }

    /**
     * The storyVideos folder is created on demand, and null is returned if that fails. The name is
     * the SHA-256 hex of the whole path, so the same path always maps to the same file.
     */
    public static String getStoryVideoPath(Context context, String imgPath) {
        if (imgPath == null || imgPath.isEmpty()) {
            return null;
        }
        File cacheDir = context.getFilesDir();
        File storyVideos = new File(cacheDir, "storyVideos");
        if ((!storyVideos.exists() && !storyVideos.mkdirs()))
            return null;
        String videoName = sha256Hex(imgPath);
        return cacheDir + "/storyVideos" + "/" + videoName + "." + getFileExtension(imgPath);
    }

    /**
     * Each byte becomes two lowercase hex digits, with 0x0a padded to "0a", so the result is 64
     * characters; null comes back only when SHA-256 is unavailable.
     */
    public static String sha256Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(input.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * split drops trailing empty parts, so "clip." yields one part and returns null, like a path
     * with no dot.
     */
    public static String getFileExtension(String imgPath) {
        String[] urlBreak = imgPath.split("\\.");
        if (urlBreak.length < 2) return null;
        return imgPath.split("\\.")[urlBreak.length - 1];
    }

    /**
     * Hashes only the part between the last two dots and returns it with the extension. For
     * example, "a/b.c/img.png" splits into "a/b", "c/img" and "png", so "c/img" is hashed and
     * "png" is returned. Fewer than two parts gives null.
     */
    public static Pair<String, String> buildCacheKey(String imgPath) {
        String[] imagePathBreak = imgPath.split("\\.");
        if (imagePathBreak.length < 2)
            return null;
        String fileName = sha256Hex(imagePathBreak[imagePathBreak.length - 2]);
        if (fileName.length() > 64) {
            fileName = fileName.substring(fileName.length() - 64);
        }
        fileName = fileName.trim().replaceAll("[/\\-:]", "");
        return Pair.create(fileName, imagePathBreak[imagePathBreak.length - 1]);
    }

    /**
     * Without layout params, new ones are made with the view's current height, which is 0 before
     * layout; otherwise only the width changes. setLayoutParams is what requests the new layout.
     */
    public static void setViewWidth(View v, float width) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams((int) width, v.getHeight());
        } else {
            layoutParams.width = (int) width;
        }
        v.setLayoutParams(layoutParams);
    }

    public static void setViewX(View v, int x) {
        v.setX(x);
    }

    public static void setViewY(View v, int y) {
        v.setY(y);
    }

    /**
     * The view must already have FrameLayout.LayoutParams; margins are passed in left, top, right,
     * bottom order.
     */
    public static void setSquareSizeWithMargins(View view, int size, int top, int right, int bottom, int left) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.setMargins(left, top, right, bottom);
        view.setLayoutParams(layoutParams);
    }

    public static void removeGlobalLayoutListener(@NonNull View view, @NonNull ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void loadImage(String source, Context context, ImageView imageView) {
        try {
            // Integer.MIN_VALUE is Glide's original-size marker, so the image loads at its own
            // size, and dontTransform skips any crop or fit transform. Exceptions from Glide, such
            // as one for a destroyed activity, are logged and the view is left as it is.
            RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .dontTransform();
            Glide.with(context).load(source).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * preload fetches the image into Glide's cache without a target view. Each listener posts the
     * callback to the main looper and returns false, so Glide's own handling continues; a null
     * callback just skips notification.
     */
    public static void loadImageWithCallback(String source, Context context, ImageLoadCallback callback) {
        try {
            RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .dontTransform();
            ((RequestBuilder) Glide.with(context).load(source).apply(options).priority(Priority.HIGH)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(callback::onFailure);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
                    }
                    return false;
                }
            }).preload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A context that is not an Activity is resolved through PlotlineEvents. The retried call
     * passes retry 1, so it returns its height even if that is still 0. Any exception, such as a
     * null activity or a missing window, gives the system display height instead.
     */
    public static int getScreenHeight(Context context, int retry) {
        try {
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = PlotlineEvents.resolveActivity(context);
            }
            View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
            int height = rootView.getHeight();
            // Retry once with another context while the root view has no size yet
            if (height <= 0 && retry <= 0)
                return getScreenHeight(so.plotline.insights.Plotline.getInstance().getCurrentActivity(), retry + 1);
            return height;
        } catch (Exception e) {
            return getScreenHeightPx();
        }
    }

    /**
     * Mirrors getScreenHeight, reading the root view's width and falling back to the system
     * display width.
     */
    public static int getScreenWidth(Context context, int retry) {
        try {
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = PlotlineEvents.resolveActivity(context);
            }
            View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
            int width = rootView.getWidth();
            // Retry once with another context while the root view has no size yet
            if (width <= 0 && retry <= 0)
                return getScreenWidth(so.plotline.insights.Plotline.getInstance().getCurrentActivity(), retry + 1);
            return width;
        } catch (Exception e) {
            return getScreenWidthPx();
        }
    }

    /**
     * Replaces each {{ user.key }} placeholder, which may carry a default of quoted text or a
     * number, with the value from userProps. For example, {{ user.city | default: "home" }} gives
     * "Paris" when city is Paris, and "home" when city is absent or null. A placeholder without a
     * default whose key is absent or null makes the whole result null, as does any exception.
     */
    public static String renderUserTemplate(String json, Map<String, String> userProps) {
        try {
            String regex = "\\{\\{\\s*user\\.(.*?)\\s*(\\|\\s*default\\s*:\\s*((?:\".*?\")|[-]?\\d+(\\.\\d+)?))?\\s*\\}\\}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(json);
            StringBuffer result = new StringBuffer();
            while (matcher.find()) {
                String key = matcher.group(1).trim();
                String defaultVal = matcher.group(3);

                // Quotes around a text default are removed; a numeric default such as -2.5 is used
                // as written.
                if (defaultVal != null && defaultVal.startsWith("\"") && defaultVal.endsWith("\"")) {
                    defaultVal = defaultVal.substring(1, defaultVal.length() - 1);
                }

                if (defaultVal == null && !(userProps.containsKey(key) && userProps.get(key) != null)) {
                    // No default provided, set property not found. Not required to show. Return null. Don't proceed.
                    return null;
                } else {
                    String val;
                    if (userProps.containsKey(key)) {
                        val = userProps.get(key);
                    } else {
                        val = defaultVal;
                    }
                    // quoteReplacement makes $ and \ in the value literal instead of group
                    // references.
                    if (val != null) {
                        // Found a value. Replace the occurrence of the user property
                        matcher.appendReplacement(result, Matcher.quoteReplacement(val));
                    } else {
                        if (userProps.containsKey(key) && userProps.get(key) != null) {
                            matcher.appendReplacement(result, "");
                        } else if (defaultVal != null) {
                            // Default val provided. Replace it
                            matcher.appendReplacement(result, Matcher.quoteReplacement(defaultVal));
                        }
                    }
                }
            }
            matcher.appendTail(result);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists the trimmed keys of all placeholders in order, duplicates included. A null input
     * throws inside the try and gives an empty list.
     */
    public static List<String> extractUserPlaceholders(String json) {
        List<String> list = new ArrayList<>();
        try {
            String regex = "\\{\\{\\s*user\\.(.*?)\\s*(\\|\\s*default\\s*:\\s*((?:\".*?\")|[-]?\\d+(\\.\\d+)?))?\\s*\\}\\}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(json);
            while (matcher.find()) {
                list.add(matcher.group(1).trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public interface ImageLoadCallback {
        void onSuccess();

        void onFailure();
    }
}
