// Stand-in for the Checkout.com event logger's event contract.
package com.checkout.eventlogger.domain.model;

import java.util.Map;

/** An analytics event; only its properties are read. */
public interface Event {
    Map<String, Object> getProperties();
}
