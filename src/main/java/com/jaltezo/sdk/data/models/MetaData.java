/*
 * Metadata values grouped by name prefix into capture type, media source and capture method, each
 * carrying the string returned by getMeta. The strings differ from the constant names, for example
 * MEDIA_SOURCE_GALLERY gives "file-upload" and MEDIA_SOURCE_CLIENT gives "client-file-upload".
 */
package com.jaltezo.sdk.data.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

/**
 * Metadata values.
 */
public enum MetaData {
    CAPTURE_TYPE_AUTO("auto"),
    CAPTURE_TYPE_MANUAL("manual"),
    MEDIA_SOURCE_CAMERA("camera"),
    MEDIA_SOURCE_GALLERY("file-upload"),
    MEDIA_SOURCE_NFC("nfc"),
    MEDIA_SOURCE_CLIENT("client-file-upload"),
    CAPTURE_METHOD_QUALITY("quality"),
    CAPTURE_METHOD_OCR("ocr");

    @NotNull
    private final String meta;

    MetaData(@NotNull String meta) {
        this.meta = meta;
    }

    @NotNull
    public final String getMeta() {
        return meta;
    }

    @NotNull
    public static EnumEntries<MetaData> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<MetaData> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
