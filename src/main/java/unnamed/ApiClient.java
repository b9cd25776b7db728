package unnamed;

/**
 * Static access to the backend API for the older callback-style screens. Every accessor answers the
 * app's one ApiService (ServiceLocator.getApiService()); the four names are the ones those screens
 * use.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static ApiService getApi() {
        return ServiceLocator.getApiService();
    }

    public static ApiService getInstance() {
        return ServiceLocator.getApiService();
    }

    public static ApiService getService() {
        return ServiceLocator.getApiService();
    }

    public static ApiService service() {
        return ServiceLocator.getApiService();
    }
}
