/*
 * Wraps a list value as an API request of the default list request kind.
 */
package unnamed;

import java.util.List;

public final class ListRequest2 extends ApiRequest {
    public ListRequest2(List value, RequestOptions options) {
        super(ListRequestKind.DEFAULT.getValue(), value, options);
    }
}
