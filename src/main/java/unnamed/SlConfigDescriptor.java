/*
 * Descriptor with tag 6 whose body is one unsigned byte, predefined. parseDetail reads that byte,
 * and toByteBuffer writes the tag, the header and the byte back out. Equality and hash depend only
 * on predefined.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

@Descriptor(tags = 6)
public class SlConfigDescriptor extends BaseDescriptor {
    public int predefined;

    public SlConfigDescriptor() {
        tag = 6;
    }

    @Override
    public int getContentSize() {
        // The content is always exactly the one predefined byte.
        return 1;
    }

    @Override
    public void parseDetail(ByteBuffer bb) throws IOException {
        predefined = ByteReader.readUInt8(bb);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SlConfigDescriptor other = (SlConfigDescriptor) o;

        return predefined == other.predefined;
    }

    @Override
    public int hashCode() {
        return predefined;
    }

    @Override
    public String toString() {
        return "SLConfigDescriptor{" +
                "predefined=" + predefined +
                '}';
    }

    public ByteBuffer toByteBuffer(){
        // The buffer is sized by getSize, which has to cover the tag byte, the header written by
        // writeHeader and the one content byte.
        ByteBuffer bb = ByteBuffer.allocate(getSize());
        ByteWriter.writeUInt8(bb, 6);
        writeHeader(bb, getContentSize());
        ByteWriter.writeUInt8(bb, predefined);
        return bb;
    }

    public void setPredefined(int predefined) {
        this.predefined = predefined;
    }
}
