package unnamed

/**
 * The country provider under the name most screens inject; it is the same class, so Koin's one
 * AnalyticsProvider definition serves both names.
 */
typealias CountryCodeProvider = AnalyticsProvider
