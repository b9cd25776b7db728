package ae.velvolix.lease.datamodel

/**
 * Marks an Int that counts leasing units, such as the number of months a monthly price is for
 * (the keys of MonthlyUnlimited.monthlyPrice).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class Duration

/**
 * Marks a usage period code of the pricing: "d" daily, "w" weekly, "m" monthly (the keys of
 * PricingCost.kmCapacity).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class UsageDuration {
    companion object {
        const val DAILY = "d"
        const val WEEKLY = "w"
        const val MONTHLY = "m"
    }
}
