/*
 * Appends "null", or else the class's simple name followed by '{' and the object's identity hash
 * in hex.
 */
package unnamed;

public class ObjectToStringUtil
{
	public static void appendSimpleIdentity(Object obj, StringBuilder sb) {
		if (obj == null) {
			sb.append("null");
		} else {
			String s;
			// Anonymous classes have an empty simple name, so the text after the last '.' (char
			// 46) of the full name is used; for example, "a.b.Outer$1" becomes "Outer$1".
			if ((s = obj.getClass().getSimpleName()).length() <= 0) {
				s = obj.getClass().getName();
				int n = s.lastIndexOf(46);
				if (n > 0) {
					s = s.substring(n + 1);
				}
			}
			sb.append(s);
			sb.append('{');
			sb.append(Integer.toHexString(System.identityHashCode(obj)));
		}
	}
}
