/*
 * Abstract byte-array-backed block that hands its array straight to ByteArrayHolder.
 */
package unnamed;

public abstract class ByteBlock extends ByteArrayHolder
{
	public ByteBlock(byte[] bytes) {
		super(bytes);
	}
}
