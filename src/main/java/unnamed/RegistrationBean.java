package unnamed;

import ae.velvolix.datamodel.nimbus.Customer;

/**
 * What a registration in progress has gathered so far: the customer being registered.
 */
public class RegistrationBean {
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
