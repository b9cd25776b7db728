package unnamed;

/**
 * Static access to the backend API for the language and password screens; both accessors answer
 * the app's one ApiService (ServiceLocator.getApiService()).
 */
public final class ApiProvider {

    private ApiProvider() {
    }

    public static ApiService getApi() {
        return ServiceLocator.getApiService();
    }

    public static ApiService getInstance() {
        return ServiceLocator.getApiService();
    }
}
