package ae.velvolix.datamodel.nimbus;

import java.io.Serializable;

/**
 * The "usage" object of a reservation. Nothing in the app reads its content; it is only kept so
 * that a reservation passed through a Parcel carries it along (Serializable for Parcel.writeValue).
 */
public class Usage implements Serializable {
}
