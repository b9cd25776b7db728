/*
 * ApiRequest built from the default RequestConfig value, plus the given key and options.
 */
package unnamed;

public final class TokenRequest extends ApiRequest
{
	public TokenRequest(String key, RequestOptions requestOptions) {
		super(
				RequestConfig.DEFAULT.get(),
				key,
				requestOptions
		);
	}
}
