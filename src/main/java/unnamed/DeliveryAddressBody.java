package unnamed;

import ae.velvolix.lease.address.model.remote.AddressData;

/**
 * Body of POST customer/delivery_address/update: the address to deliver to (login and country go
 * in the query).
 */
public class DeliveryAddressBody {
    private AddressData address;

    public DeliveryAddressBody() {
    }

    public DeliveryAddressBody(AddressData address) {
        this.address = address;
    }

    public AddressData getAddress() {
        return address;
    }
}
