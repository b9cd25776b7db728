package unnamed;

import org.koin.java.KoinJavaComponent;

public class ServiceLocator {
    public static ApiService apiService;

    public static ApiService getApiService() {
        // Resolved from Koin on first use, then the same instance is reused.
        if (apiService == null)
            apiService = KoinJavaComponent.get(ApiService.class);
        return apiService;
    }
}
