package ae.velvolix;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Remote Config's server is read through the setting "remote.config.url" (the stand-in on this
 * machine) when it is set; the path below the host stays the library's own.
 */
@Implements(ConfigFetchHttpClient.class)
public class RemoteConfigServerShadow {
    @RealObject
    private ConfigFetchHttpClient client;

    @Implementation
    protected String getFetchUrl(String projectNumber, String namespace) {
        String url = reflector(Client.class, client).getFetchUrl(projectNumber, namespace);
        String base = System.getProperty("remote.config.url");
        return base == null ? url : base + url.substring(url.indexOf("/v1/") + 1);
    }

    @ForType(ConfigFetchHttpClient.class)
    interface Client {
        @Direct
        String getFetchUrl(String projectNumber, String namespace);
    }
}
