package ae.velvolix.datamodel.nimbus

/**
 * The unit a price or a usage period is counted in, as the backend names it: D (day), W (week),
 * M (month). OTHER stands first because the app's Gson enum adapter maps an unknown value to the
 * first constant; parcels carry the constant's name.
 */
enum class UsageTimeUnit {
    OTHER,
    D,
    W,
    M,
}
