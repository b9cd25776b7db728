/*
 * Models the two handover choices, pickup or delivery. Each choice carries an optional chosen
 * address and the title and description string resources that describe it.
 */
package ae.velvolix.lease.switching

import ae.velvolix.R
import ae.velvolix.lease.address.model.remote.AddressData

sealed class Step {
    abstract val descriptionTitleResource: Int
    abstract val descriptionTextResource: Int
    /**
     * This property is mutable, and each subclass includes it in its data-class equality, so
     * changing it changes equals and hashCode.
     */
    abstract var address: AddressData?

    data class Pickup(
        override var address: AddressData? = null
    ) : Step() {

        override val descriptionTitleResource: Int
            get() = R.string.where_pick_up_header
        override val descriptionTextResource: Int
            get() = R.string.where_pick_up_descr
    }

    data class Delivery(
        override var address: AddressData? = null
    ) : Step() {

        override val descriptionTitleResource: Int
            get() = R.string.where_deliver_header
        override val descriptionTextResource: Int
            get() = R.string.where_deliver_descr
    }
}
