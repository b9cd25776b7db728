/*
 * Descriptor for an unrecognised tag. It keeps its payload as an unparsed buffer and prints the
 * tag, size and buffer in toString.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends BaseDescriptor {
    public ByteBuffer data;

    public static Logger logger = Logger.getLogger(UnknownDescriptor.class.getName());

    @Override
    public int getTag() {
        // Always throws a RuntimeException, so this type gives no tag through getTag. toString
        // reads the inherited tag field directly.
        throw new RuntimeException("sdjlhfl");
    }

    @Override
    public void readData(ByteBuffer content) throws IOException {
        // slice shares content's bytes from its current position to its limit, so later changes to
        // those bytes show through here.
        data = content.slice();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UnknownDescriptor{");
        sb.append("tag=").append(tag);
        sb.append(", sizeOfInstance=").append(sizeOfInstance);
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
