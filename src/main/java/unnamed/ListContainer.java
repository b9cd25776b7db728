/*
 * Request that passes its list and options to ApiRequest along with the dispatcher from
 * Dispatchers.INSTANCE.get().
 */
package unnamed;

import java.util.ArrayList;

public final class ListContainer extends ApiRequest {
    public ListContainer(ArrayList list, RequestOptions options) {
        super(Dispatchers.INSTANCE.get(), list, options);
    }
}
