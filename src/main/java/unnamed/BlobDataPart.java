/*
 * Holds one multipart form field backed by an InputStream, with its name, optional filename and
 * length, content type and Content-Disposition value. The bitmask constructor fills omitted
 * arguments with defaults, then delegates to the checked constructor that stores the six fields.
 * It guesses the type from the stream's leading bytes through the companion and builds the
 * disposition from name and filename. equals, hashCode and toString cover all six fields, and the
 * stream is compared with its own equals.
 */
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

    public BlobDataPart(InputStream inputStream, String name, String filename, Long contentLength, String contentType, String contentDisposition, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit replaces one argument with its default: 4 nulls the filename, 8 nulls the
        // length, 16 guesses the type from the stream, 32 builds the disposition. For example,
        // name "file", filename "a.png" and mask 32 give form-data; name="file"; filename="a.png",
        // while mask 36 also drops the filename and gives form-data; name="file". The type guess
        // reads the stream before any field is stored.
        this(inputStream, name, (mask & 4) != 0 ? null : filename, (mask & 8) != 0 ? null : contentLength, (mask & 16) != 0 ? companion.guessContentType(inputStream) : contentType, (mask & 32) != 0 ? new StringBuilder().append("form-data; name=\"").append(name).append('\"').append(((mask & 4) == 0 && filename != null) ? "; filename=\"" + filename + '\"' : "").toString() : contentDisposition);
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

    public BlobDataPart(@NotNull InputStream inputStream, @NotNull String name, @Nullable String filename, @Nullable Long contentLength, @NotNull String contentType, @NotNull String contentDisposition) {
        super(null);
        // Only the four non-null parameters are checked; filename and contentLength may be null.
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(contentDisposition, "contentDisposition");
        this.inputStream = inputStream;
        this.name = name;
        this.filename = filename;
        this.contentLength = contentLength;
        this.contentType = contentType;
        this.contentDisposition = contentDisposition;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlobDataPart)) {
            return false;
        }
        BlobDataPart blobDataPart = (BlobDataPart) other;
        // Two parts backed by different stream objects are unequal unless the stream class
        // overrides equals, even when every other field matches.
        return Intrinsics.areEqual(this.inputStream, blobDataPart.inputStream) && Intrinsics.areEqual(this.name, blobDataPart.name) && Intrinsics.areEqual(this.filename, blobDataPart.filename) && Intrinsics.areEqual(getContentLength(), blobDataPart.getContentLength()) && Intrinsics.areEqual(getContentType(), blobDataPart.getContentType()) && Intrinsics.areEqual(getContentDisposition(), blobDataPart.getContentDisposition());
    }

    @Override
    public int hashCode() {
        int filenameHash;
        int contentLengthHash;
        int contentTypeHash;
        // Starts at 0 so a null disposition contributes nothing, matching how the other nullable
        // fields hash.
        int contentDispositionHash = 0;
        int hashCode = this.inputStream.hashCode();
        int hashCode2 = this.name.hashCode();
        String filename = this.filename;
        if (filename != null) {
            filenameHash = filename.hashCode();
        } else {
            filenameHash = 0;
        }
        Long contentLength = getContentLength();
        if (contentLength != null) {
            contentLengthHash = contentLength.hashCode();
        } else {
            contentLengthHash = 0;
        }
        String contentType = getContentType();
        if (contentType != null) {
            contentTypeHash = contentType.hashCode();
        } else {
            contentTypeHash = 0;
        }
        String contentDisposition = getContentDisposition();
        if (contentDisposition != null) {
            contentDispositionHash = contentDisposition.hashCode();
        }
        // Folds the six field hashes left to right with multiplier 31, so swapping two field
        // values generally changes the result.
        return (((((((((hashCode * 31) + hashCode2) * 31) + filenameHash) * 31) + contentLengthHash) * 31) + contentTypeHash) * 31) + contentDispositionHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "BlobDataPart(inputStream=" + this.inputStream + ", name=" + this.name + ", filename=" + this.filename + ", contentLength=" + getContentLength() + ", contentType=" + getContentType() + ", contentDisposition=" + getContentDisposition() + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final String guessContentType(@NotNull InputStream inputStream) {
            Intrinsics.checkNotNullParameter(inputStream, "stream");
            try {
                // The JDK guess needs a stream that supports mark and reset, reads only its first
                // bytes and resets it. It returns null for such an unsupported stream or
                // unrecognised data, which becomes application/octet-stream here.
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

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
