package unnamed;

import ae.velvolix.datamodel.nimbus.Customer;

/**
 * What a registration in progress has gathered so far: the customer being registered (with the
 * profile that holds the country) and the rest of the request (licence, documents, push token).
 */
public class RegistrationBean {
    private Customer customer = new Customer();

    public final RegistrationRequest data = new RegistrationRequest();

    public RegistrationBean() {
        customer.setProfile(new CustomerProfile());
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
