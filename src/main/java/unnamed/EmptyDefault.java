/*
 * Shared TypeNameDecoder singleton built with 0 and reached through INSTANCE.
 */
package unnamed;

public final class EmptyDefault extends TypeNameDecoder {
	public static final EmptyDefault INSTANCE = new EmptyDefault();

	public EmptyDefault() {
		super(0);
	}
}
