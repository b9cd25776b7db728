/*
 * Declares box output to a byte channel, a size and a parent.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface Drawable2 {

    void getBox(WritableByteChannel getBox) throws IOException;

    long getSize();

    void setParent(Parent parent);
}
