/*
 * Defines a base for a length-prefixed box with a four-character type, which either keeps its raw
 * body in content (unparsed) or rebuilds it from subclass fields (parsed). getSize and isLargeBox
 * choose between two header forms: an 8-byte header with a 32-bit size, or a 32-bit size of 1
 * followed by a 64-bit size. uuid boxes add 16 user-type bytes, and writeHeader and getBox emit
 * that layout. parseDetails moves a box from raw to parsed once, by calling the subclass's
 * parseContent and keeping any unread bytes as trailingContent, which size and output then
 * include.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public abstract class AbstractBox
    implements Drawable2 {

    public static Logger2 LOG = Logger2.getLogger(
        AbstractBox.class
    );

    public String type;
    public byte[] userType;
    public Parent parent;

    /**
     * True when bytes come from getContentSize and writeContent rather than the raw content
     * buffer; the constructor starts it true and parseDetails sets it before parsing.
     */
    public boolean parsed;

    /**
     * Raw body of an unparsed box, written as-is by getBox from position 0; parseDetails sets it
     * to null once parsed.
     */
    public ByteBuffer content;
    /**
     * Bytes parseContent left unread, counted by getSize and isLargeBox and appended after
     * writeContent.
     */
    public ByteBuffer trailingContent = null;

    public AbstractBox(
        String type
    ) {
        this.type = type;
        parsed = true;
    }

    public final void writeHeader(ByteBuffer byteBuffer) {
        // isLargeBox is true when the whole box stays under 2^32 bytes, so this branch writes the
        // compact form; e.g. a non-uuid 100-byte body gives a size of 108.
        if (isLargeBox()) {
            IsoTypeWriter.writeUInt32(byteBuffer, getSize());
            byteBuffer.put(IsoFile.fourCCtoBytes(getType()));
        } else {
            // A size field of 1 signals that a 64-bit size follows the type, making the header 16
            // bytes.
            IsoTypeWriter.writeUInt32(byteBuffer, 1);
            byteBuffer.put(IsoFile.fourCCtoBytes(getType()));
            IsoTypeWriter.writeUInt64(byteBuffer, getSize());
        }
        // getUserType must supply the uuid user-type bytes here, and getSize and getBox budget 16
        // bytes for them.
        if ("uuid"
            .equals(
                getType()
            )) {
            byteBuffer
                .put(
                    getUserType()
                );
        }
    }

    public abstract void parseContent(
        ByteBuffer byteBuffer
    );

    public abstract void writeContent(
        ByteBuffer byteBuffer
    );

    public String getType() {
        return type;
    }

    public byte[] getUserType() {
        return userType;
    }

    public abstract long getContentSize();

    public boolean isParsed() {
        return parsed;
    }

    @Override
    public void getBox(
        WritableByteChannel writableByteChannel
    ) throws IOException {
        // One buffer sized by getSize must be filled exactly by header, writeContent and trailing
        // bytes: writing more throws BufferOverflowException, and writing fewer leaves zero bytes
        // in what is sent.
        if (parsed) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(
                CastUtils.l2i(getSize())
            );
            writeHeader(
                byteBuffer
            );
            writeContent(
                byteBuffer
            );
            // Rewinding first lets repeated getBox calls copy every trailing byte, since an
            // earlier put leaves the position at the limit.
            if (trailingContent != null) {
                ((Buffer) trailingContent).rewind();
                while (
                    trailingContent
                        .remaining() >
                    0
                ) {
                    byteBuffer.put(
                        trailingContent
                    );
                }
            }
            // rewind sets the position to 0 and keeps the limit, so the full allocated size goes
            // to the channel; the Buffer casts call the Buffer methods rather than the ByteBuffer
            // overrides.
            writableByteChannel.write(
                (ByteBuffer) ((Buffer) byteBuffer).rewind()
            );
        } else {
            // Only the header is built here: 8 bytes when a 32-bit size suffices, else 16, plus 16
            // for uuid; e.g. a small uuid box needs 24.
            ByteBuffer byteBuffer = ByteBuffer.allocate(
                (isLargeBox() ? 8 : 16) +
                    ("uuid".equals(
                            getType()
                        )
                        ? 16
                        : 0)
            );
            writeHeader(
                byteBuffer
            );
            writableByteChannel.write(
                (ByteBuffer) ((Buffer) byteBuffer).rewind()
            );
            // Setting position 0 sends the whole body even if content was read or written before.
            writableByteChannel.write(
                (ByteBuffer) ((Buffer) content).position(
                    0
                )
            );
        }
    }

    @Override
    public long getSize() {
        // An unparsed box with no content counts as a zero-length body.
        long contentSize = parsed
            ? getContentSize()
            : (content != null ? content.limit() : 0);
        // 8 header bytes, 8 more for a 64-bit size, 16 more for a uuid user type
        contentSize +=
            (contentSize >=
                4294967296L -
                    8
                ? 8
                : 0) +
                8 +
                ("uuid".equals(
                        getType()
                    )
                    ? 16
                    : 0);
        // Trailing bytes are added after the header choice; e.g. a non-uuid body of 100 with 4
        // trailing bytes gives 100 + 8 + 4 = 112.
        return contentSize +
            (trailingContent != null
                ? trailingContent.limit()
                : 0);
    }

    /**
     * Returns true when body, trailing bytes and header (8, or 24 for uuid) total below 2^32, that
     * is, when the 32-bit size form is used.
     */
    public final boolean isLargeBox() {
        boolean isUserType = "uuid".equals(
            getType()
        );
        int headerSize = isUserType
            ? 24
            : 8;
        return parsed
            ? getContentSize() +
                (trailingContent != null
                    ? (long) trailingContent.limit()
                    : 0L) +
                (long) headerSize <
                4294967296L
            : (long) this.content.limit() +
                (long) headerSize <
                4294967296L;
    }

    /**
     * Synchronized so the body is parsed once; a later caller finds content null and does nothing.
     */
    public final synchronized void parseDetails() {
        LOG.logDebug("parsing details of " + getType());
        if (content != null) {
            ByteBuffer content = this.content;
            // parsed is set before parseContent, so size queries made during parsing use
            // getContentSize.
            parsed = true;
            ((Buffer) content).rewind();
            parseContent(
                content
            );
            if (
                content.remaining() >
                0
            ) {
                // slice begins at the current position, so only the unread remainder is kept; a
                // fully consumed body leaves trailingContent unchanged.
                trailingContent = content.slice();
            }

            this.content = null;
        }
    }

    @Override
    public void setParent(Parent parent) {
        this.parent = parent;
    }
}
