/*
 * An ApiRequest carrying an Integer value and options; the first argument comes from
 * RequestDefaults.Companion.get().
 */
package unnamed;

public final class IntegerRequest extends ApiRequest {

    public IntegerRequest(Integer value, RequestOptions options) {
        super(RequestDefaults.Companion.get(), value, options);
    }
}
