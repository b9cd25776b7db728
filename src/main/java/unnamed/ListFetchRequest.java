/*
 * ApiRequest built from a list and options under the key ListFetchKey supplies.
 */
package unnamed;

import java.util.ArrayList;

public final class ListFetchRequest extends ApiRequest{

    public ListFetchRequest(ArrayList list, FetchOptions options) {
        super(ListFetchKey.INSTANCE.value(), list, options);
    }
}
