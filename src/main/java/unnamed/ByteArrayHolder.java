/*
 * Wraps a byte array, storing the reference given without copying it.
 */
package unnamed;

public class ByteArrayHolder {

  public final byte[] bytes;

  public ByteArrayHolder(byte[] bytes) {
    this.bytes = bytes;
  }
}
