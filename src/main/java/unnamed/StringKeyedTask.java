/*
 * Builds an ApiRequest for an image path and options, using RequestSource.INSTANCE.get().
 */
package unnamed;

public final class StringKeyedTask extends ApiRequest {

    public StringKeyedTask(String imagePath, RequestOptions options) {
        super(RequestSource.INSTANCE.get(), imagePath, options);
    }

}
