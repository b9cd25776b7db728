/*
 * A Box whose type string is "dinf", holding nothing beyond what Box itself holds.
 */
package unnamed;

public class DataInformationBox extends Box
{
	public DataInformationBox() {
		super("dinf");
	}
}
