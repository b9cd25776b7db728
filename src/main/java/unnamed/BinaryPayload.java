/*
 * Holds a byte array and a flag; the array is stored without copying.
 */
package unnamed;

public final class BinaryPayload {
    public final byte[] data;
    public final boolean flag;

    public BinaryPayload(byte[] data, boolean flag) {
        this.data = data;
        this.flag = flag;
    }
}
