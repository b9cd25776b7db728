/*
 * Small static helpers that share no state: probing for a class on the classpath, reading the
 * current epoch time, and reading a video's pixel size from its metadata.
 */
package com.jaltezo.common;

import android.media.MediaMetadataRetriever;
import android.util.Size;

import java.util.TimeZone;

import java.io.IOException;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class JalteZoSDKUtils {
    public static final JalteZoSDKUtils INSTANCE = new JalteZoSDKUtils();

    private JalteZoSDKUtils() {
    }

    public static boolean doesClassExists(@NotNull String className) {
        Intrinsics.checkNotNullParameter(className, "className");
        try {
            // Class.forName also initialises the class, so its static initialisers run. Only
            // ClassNotFoundException is caught; other linkage errors propagate.
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    public static long getUTCTimestamp() {
        // Epoch milliseconds do not depend on the calendar's time zone, so choosing UTC does not
        // change the returned value.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return calendar.getTimeInMillis();
    }

    @Nullable
    public static Size getVideoDimension(@NotNull String path) throws IOException {
        Intrinsics.checkNotNullParameter(path, "path");

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String widthString;
        String heightString;
        try {
            retriever.setDataSource(path);

            widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } finally {
            // Runs even when setDataSource or extraction fails, so the retriever is freed before
            // the exception propagates.
            retriever.release();
        }

        // Metadata arrives as strings: "1920" and "1080" give Size(1920, 1080). A missing key
        // gives null for the whole result, and a non-numeric string throws NumberFormatException.
        Integer width = widthString != null ? Integer.parseInt(widthString) : null;
        Integer height = heightString != null ? Integer.parseInt(heightString) : null;

        return width != null && height != null ? (new Size(width, height)) : null;
    }
}
