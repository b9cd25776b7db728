/*
 * Holds the fields of a visual sample entry box (size, resolution, frame count, compressor name,
 * depth) and serializes them. getBox writes the inherited header, a fixed 78-byte body, then child
 * content. getSize counts the same body plus child content and an 8- or 16-byte header.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class VisualSampleEntry extends BaseBox implements Parent {
    public String compressorName;
    public int depth;
    public int frameCount;
    public int height;
    public double horizontalResolution;
    public long[] preDefined;
    public double verticalResolution;
    public int width;

    /**
     * Defaults are 72 for both resolutions, one frame, depth 24, an empty name and three zero
     * pre-defined words; width and height stay 0 until set.
     */
    public VisualSampleEntry(String type) {
        super(type);
        double d = 72;
        this.horizontalResolution = d;
        this.verticalResolution = d;
        this.frameCount = 1;
        this.compressorName = "";
        this.depth = 24;
        this.preDefined = new long[3];
    }

    public int getHeight() {
        return this.height;
    }

    public double getHorizontalResolution() {
        return this.horizontalResolution;
    }

    public double getVerticalResolution() {
        return this.verticalResolution;
    }

    public int getWidth() {
        return this.width;
    }

    public void setDepth(int i) {
        this.depth = i;
    }

    public void setFrameCount(int i) {
        this.frameCount = i;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setHorizontalResolution(double horizontalResolution) {
        this.horizontalResolution = horizontalResolution;
    }

    public void setVerticalResolution(double verticalResolution) {
        this.verticalResolution = verticalResolution;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        // Body layout in bytes: 6 zero, this.type (2), 2 + 2 zero, three pre-defined words (12),
        // width and height (4), two fixed-point resolutions (8), 4 zero, frame count (2), name
        // length (1) plus 31 name bytes, depth (2), last field (2), for 78 in all. allocate
        // zero-fills, so skipping to position 6 leaves the first six bytes zero.
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(78);
        ((Buffer) byteBufferAllocate).position(6);
        ByteWriter.writeUInt16(byteBufferAllocate, this.type);
        ByteWriter.writeUInt16(byteBufferAllocate, 0);
        ByteWriter.writeUInt16(byteBufferAllocate, 0);
        ByteWriter.writeUInt32(byteBufferAllocate, this.preDefined[0]);
        ByteWriter.writeUInt32(byteBufferAllocate, this.preDefined[1]);
        ByteWriter.writeUInt32(byteBufferAllocate, this.preDefined[2]);
        ByteWriter.writeUInt16(byteBufferAllocate, getWidth());
        ByteWriter.writeUInt16(byteBufferAllocate, getHeight());
        ByteWriter.writeFixed32(byteBufferAllocate, getHorizontalResolution());
        ByteWriter.writeFixed32(byteBufferAllocate, getVerticalResolution());
        ByteWriter.writeUInt32(byteBufferAllocate, 0L);
        ByteWriter.writeUInt16(byteBufferAllocate, getFrameCount());
        // The name must encode to at most 31 UTF-8 bytes; a longer one pushes the later writes
        // past 78 bytes and throws BufferOverflowException.
        ByteWriter.writeUInt8(byteBufferAllocate, Utf8Utils.byteLength(getCompressorName()));
        byteBufferAllocate.put(Utf8Utils.toBytes(getCompressorName()));
        // The compressor name field is padded with zeros to 32 bytes.
        int iByteLength = Utf8Utils.byteLength(getCompressorName());
        while (iByteLength < 31) {
            iByteLength++;
            byteBufferAllocate.put((byte) 0);
        }
        ByteWriter.writeUInt16(byteBufferAllocate, getDepth());
        // 65535 fills the last 16-bit field with all bits set.
        ByteWriter.writeUInt16(byteBufferAllocate, 65535);
        // The buffer is full at 78 bytes here; rewind makes the channel send it from offset 0.
        writableByteChannel.write((ByteBuffer) ((Buffer) byteBufferAllocate).rewind());
        writeTrailingContent(writableByteChannel);
    }

    @Override
    public long getSize() {
        long contentSize = getContentSize();
        // The 86 tested is the body plus an 8-byte header. With no content the size is 86. A
        // 16-byte header is used when largeBox is set or content plus 86 reaches 2^32; for
        // example, content 4294967210 gives 4294967210 + 78 + 16.
        return contentSize + 78 + ((largeBox || contentSize + 86 >= 4294967296L) ? 16 : 8);
    }

    public String getCompressorName() {
        return this.compressorName;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getFrameCount() {
        return this.frameCount;
    }
}
