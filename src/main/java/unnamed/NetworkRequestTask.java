/*
 * An ApiRequest bound to the main dispatcher that passes its items and options through unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class NetworkRequestTask extends ApiRequest {
    public NetworkRequestTask(ArrayList items, RequestOptions options) {
        super(DispatcherProvider.INSTANCE.getMain(), items, options);
    }
}
