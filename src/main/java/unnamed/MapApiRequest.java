/*
 * ApiRequest whose body type comes from MapBodyType and whose content is the given parameter map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapApiRequest extends ApiRequest {

    public MapApiRequest(LinkedHashMap params, RequestOptions options) {
        super(MapBodyType.INSTANCE.get(), params, options);
    }
}
