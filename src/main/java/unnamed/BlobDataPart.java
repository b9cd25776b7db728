package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlobDataPart extends FormPart {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    public final String contentDisposition;
    @Nullable
    public final Long contentLength;
    @NotNull
    public final String contentType;
    @NotNull
    public final InputStream inputStream;
    @Nullable
    public final String filename;
    @NotNull
    public final String name;

    /**
     * Mask bit 4 makes filename null, 8 makes contentLength null, 16 guesses contentType from the
     * stream and 32 builds the disposition. For example, name "file" with filename "a.png" gives
     * form-data; name="file"; filename="a.png". The filename appears only when passed and
     * non-null.
     */
    public BlobDataPart(InputStream inputStream2, String str, String str2, Long l, String str3, String str4, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The content type is guessed before the part is built, so the stream is probed at
        // construction.
        this(inputStream2, str, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? null : l, (i & 16) != 0 ? companion.guessContentType(inputStream2) : str3, (i & 32) != 0 ? new StringBuilder().append("form-data; name=\"").append(str).append('\"').append(((i & 4) == 0 && str2 != null) ? "; filename=\"" + str2 + '\"' : "").toString() : str4);
    }

    @Override
    @NotNull
    public String getContentDisposition() {
        return this.contentDisposition;
    }

    @Override
    @Nullable
    public Long getContentLength() {
        return this.contentLength;
    }

    @Override
    @NotNull
    public String getContentType() {
        return this.contentType;
    }

    @Override
    @NotNull
    public InputStream getInputStream() {
        return this.inputStream;
    }

    public BlobDataPart(@NotNull InputStream inputStream2, @NotNull String str, @Nullable String str2, @Nullable Long l, @NotNull String str3, @NotNull String str4) {
        super(null);
        Intrinsics.checkNotNullParameter(inputStream2, "inputStream");
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str3, "contentType");
        Intrinsics.checkNotNullParameter(str4, "contentDisposition");
        this.inputStream = inputStream2;
        this.name = str;
        this.filename = str2;
        this.contentLength = l;
        this.contentType = str3;
        this.contentDisposition = str4;
    }

    /**
     * InputStream does not override equals, so two parts are equal only when they share the same
     * stream object.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlobDataPart)) {
            return false;
        }
        BlobDataPart blobDataPart = (BlobDataPart) other;
        return Intrinsics.areEqual(this.inputStream, blobDataPart.inputStream) && Intrinsics.areEqual(this.name, blobDataPart.name) && Intrinsics.areEqual(this.filename, blobDataPart.filename) && Intrinsics.areEqual(getContentLength(), blobDataPart.getContentLength()) && Intrinsics.areEqual(getContentType(), blobDataPart.getContentType()) && Intrinsics.areEqual(getContentDisposition(), blobDataPart.getContentDisposition());
    }

    /**
     * Uses the standard 31-multiplier combination over the same six fields equals compares, with
     * null hashing to 0.
     */
    @Override
    public int hashCode() {
        int i;
        int i2;
        int i3;
        int i4 = 0;
        int hashCode = this.inputStream.hashCode();
        int hashCode2 = this.name.hashCode();
        String str = this.filename;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        Long contentLength2 = getContentLength();
        if (contentLength2 != null) {
            i2 = contentLength2.hashCode();
        } else {
            i2 = 0;
        }
        String contentType2 = getContentType();
        if (contentType2 != null) {
            i3 = contentType2.hashCode();
        } else {
            i3 = 0;
        }
        String contentDisposition2 = getContentDisposition();
        if (contentDisposition2 != null) {
            i4 = contentDisposition2.hashCode();
        }
        return (((((((((hashCode * 31) + hashCode2) * 31) + i) * 31) + i2) * 31) + i3) * 31) + i4;
    }

    @Override
    @NotNull
    public String toString() {
        return "BlobDataPart(inputStream=" + this.inputStream + ", name=" + this.name + ", filename=" + this.filename + ", contentLength=" + getContentLength() + ", contentType=" + getContentType() + ", contentDisposition=" + getContentDisposition() + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Falls back to application/octet-stream when no type is recognized.
         */
        @NotNull
        public final String guessContentType(@NotNull InputStream inputStream) {
            Intrinsics.checkNotNullParameter(inputStream, "stream");
            try {
                // The JDK only inspects streams that support mark/reset; for any other stream it
                // returns null and the fallback applies.
                String guessContentTypeFromStream = URLConnection.guessContentTypeFromStream(inputStream);
                if (guessContentTypeFromStream == null) {
                    guessContentTypeFromStream = "application/octet-stream";
                }
                return guessContentTypeFromStream;
            } catch (NoClassDefFoundError e) {
                return "application/octet-stream";
            } catch (IOException e) {
                // Propagated unchecked, as the Kotlin source does
                throw sneakyThrow(e);
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The type parameter lets callers write "throw sneakyThrow(e)" without declaring it, and
         * because the cast is erased the original exception is rethrown unchanged.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
