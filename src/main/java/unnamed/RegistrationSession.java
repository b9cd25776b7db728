package unnamed;

/**
 * Holds, for the running process, the customer whose registration is in progress (the
 * registration wizard's steps fill it; the funnel events "payment_drop", "document_drop" and
 * "user_registration" describe that customer).
 */
public class RegistrationSession {
    private static RegistrationSession instance;

    /** The registration in progress; an empty one until a step fills it. */
    public RegistrationBean regBean = new RegistrationBean();

    /** Ends the registration in progress: what it gathered is dropped. */
    public void clear() {
        regBean = new RegistrationBean();
    }

    public static RegistrationSession getInstance() {
        if (instance == null) {
            instance = new RegistrationSession();
        }
        return instance;
    }
}
