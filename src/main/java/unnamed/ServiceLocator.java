package unnamed;

import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;

public class ServiceLocator {
    public static ApiService apiService;

    private static Retrofit retrofit;

    public static ApiService getApiService() {
        // Resolved from Koin on first use, then the same instance is reused.
        if (apiService == null)
            apiService = KoinJavaComponent.get(ApiService.class);
        return apiService;
    }

    /**
     * The Retrofit client of the app's backend, built once from Koin's NimbusApiFactory (same base
     * URL, interceptors and converters as ApiService). Interfaces that Koin does not provide are
     * created from it.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null)
            retrofit = KoinJavaComponent.<NimbusApiFactory>get(NimbusApiFactory.class).buildClient();
        return retrofit;
    }
}
