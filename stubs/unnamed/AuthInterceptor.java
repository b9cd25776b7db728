// Stand-in for the UAE PASS library's AuthInterceptor (not served): adds the client's basic
// credentials to every request of SDGAbstractHttpClient.
package unnamed;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    private final String clientID;
    private final String clientSecret;

    public AuthInterceptor(String clientID, String clientSecret) {
        this.clientID = clientID;
        this.clientSecret = clientSecret;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (clientID == null || clientSecret == null || request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("Authorization", Credentials.basic(clientID, clientSecret))
                .build());
    }
}
