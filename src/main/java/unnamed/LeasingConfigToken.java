/*
 * Captures the type LeasingConfigResponse.Data for Gson to deserialize into.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.LeasingConfigResponse;

import com.google.gson.reflect.TypeToken;

public final class LeasingConfigToken extends TypeToken<LeasingConfigResponse.Data> { }
