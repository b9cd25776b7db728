/*
 * An ApiRequest for a list payload, using a fresh RequestConfig and RequestMode.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

public final class ListRequest extends ApiRequest {
    public ListRequest(ArrayList requestData) {
        super(RequestConfig.Companion.create(), requestData, RequestMode.INSTANCE);
    }
}
