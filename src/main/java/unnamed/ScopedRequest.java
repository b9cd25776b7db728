/*
 * ApiRequest that always uses the default RequestScope, with the given url and options.
 */
package unnamed;

public final class ScopedRequest extends ApiRequest {
    public ScopedRequest(String url, RequestOptions options) {
        super(RequestScope.Companion.getDefault(), url, options);
    }
}
