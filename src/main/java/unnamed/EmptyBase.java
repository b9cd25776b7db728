/*
 * Single shared instance that passes 0 to ZeroArgFunctionBase's constructor.
 */
package unnamed;

public final class EmptyBase extends ZeroArgFunctionBase {
	public static final EmptyBase INSTANCE = new EmptyBase();

	public EmptyBase() {
		super(0);
	}
}
