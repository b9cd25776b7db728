/*
 * Wraps a Boolean value as an API request of the default Boolean request kind.
 */
package unnamed;

public final class BooleanRequest extends ApiRequest {
    public BooleanRequest(Boolean value, RequestOptions options) {
        super(BooleanRequestKind.DEFAULT.getValue(), value, options);
    }
}
