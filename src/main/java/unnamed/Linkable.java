/*
 * Lets an object be attached to a parent of the same kind.
 */
package unnamed;

public interface Linkable
{
	void link(Linkable parent);
}
