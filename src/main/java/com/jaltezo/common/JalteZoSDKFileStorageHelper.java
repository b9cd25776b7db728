/*
 * Builds paths for video recordings in a jaltezo_videos folder inside the app's internal files
 * directory, and deletes them. The three path methods each create the folder if it is missing and
 * append .mp4 to the given name, so "abc" maps to jaltezo_videos/abc.mp4. They differ only in
 * return type and error handling. deleteRecordingFile resolves the same path, so it removes the
 * file that a path method named.
 */
package com.jaltezo.common;

import android.content.Context;

import com.jaltezo.common.log.LogKt;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FileUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Recordings live at <filesDir>/jaltezo_videos/<fileName>.mp4. No method here creates the file
 * itself.
 */
public final class JalteZoSDKFileStorageHelper {
    private static final String VIDEOS_DIR = "jaltezo_videos";

    public static final JalteZoSDKFileStorageHelper INSTANCE = new JalteZoSDKFileStorageHelper();

    private JalteZoSDKFileStorageHelper() {
    }

    @NotNull
    public static String createRecordingFile(@NotNull Context context, @NotNull String fileName) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File f = new File(context.getFilesDir(), VIDEOS_DIR);
        // The folder sits directly inside the files directory, so a single non-recursive mkdir is
        // enough; a failure is not reported here.
        if (!f.exists()) f.mkdir();
        // getCanonicalPath resolves any ".." or separators in fileName. It can throw IOException,
        // which propagates to the caller.
        String canonicalPath = (new File(f, fileName + ".mp4")).getCanonicalPath();
        Intrinsics.checkNotNullExpressionValue(canonicalPath, "getCanonicalPath(...)");
        return canonicalPath;
    }

    public static void deleteRecordingFile(@NotNull Context context, @NotNull String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File videosDir = new File(context.getFilesDir(), VIDEOS_DIR);
        // Nothing to delete if the folder was never created.
        if (!videosDir.exists()) return;
        File f = new File(videosDir, fileName + ".mp4");
        // Failures are logged and swallowed, so callers cannot tell whether the file was removed.
        try {
            FileUtils.delete(f);
        } catch (Exception e) {
            LogKt.TraceLog("FileStorageHelper", "error in recording file deletion: " + e);
            e.printStackTrace();
        }
    }

    @NotNull
    public static File getNewRecordingFile(@NotNull Context context, @NotNull String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File f = new File(context.getFilesDir(), VIDEOS_DIR);
        if (!f.exists()) f.mkdir();
        // Unlike createRecordingFile, this returns the File without resolving it and declares no
        // IOException.
        return new File(f, fileName + ".mp4");
    }

    @Nullable
    public static File getRecordingFile(@NotNull Context context, @NotNull String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Any exception while building the path is logged and turned into a null return.
        try {
            File f = new File(context.getFilesDir(), VIDEOS_DIR);
            if (!f.exists()) f.mkdir();
            return new File(f, fileName + ".mp4");
        } catch (Exception e) {
            LogKt.TraceLog("FileStorageHelper", "error in fetching video: " + e);
            e.printStackTrace();
        }
        return null;
    }
}
