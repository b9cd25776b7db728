package unnamed;

/**
 * Holds, for the running process, the customer whose registration is still in progress (the
 * funnel events "payment_drop", "document_drop" and "user_registration" describe that customer).
 */
public class RegistrationSession {
    private static RegistrationSession instance;

    /** The registration in progress; null when none is. */
    public RegistrationBean regBean;

    /** Ends the registration in progress: what it gathered is dropped. */
    public void clear() {
        regBean = null;
    }

    public static RegistrationSession getInstance() {
        if (instance == null) {
            instance = new RegistrationSession();
        }
        return instance;
    }
}
