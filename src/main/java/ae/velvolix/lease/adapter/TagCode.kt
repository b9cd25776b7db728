package ae.velvolix.lease.adapter

/**
 * Declares the fixed set of tag codes as enum constants.
 */
enum class TagCode {
    DEFAULT, AFFORDABLE, DELIVERY_1HR, FAMILY, LUXURY, PRICE_DROP, RECOMMENDED, SUPER_CAR,
    UNLIMITED_MILEAGE
}
