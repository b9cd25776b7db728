package unnamed

/** The app's date and device helpers (AppUtils) under the name the registration steps use. */
typealias DateUtils = AppUtils
