/*
 * ApiRequest whose body type comes from StringBodyType and whose content is the given URL string.
 */
package unnamed;

public final class StringApiRequest extends ApiRequest {

    public StringApiRequest(String url, RequestOptions options) {
        super(StringBodyType.INSTANCE.get(), url, options);
    }
}
