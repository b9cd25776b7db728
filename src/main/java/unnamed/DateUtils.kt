package unnamed

/** The app's date and device helpers (DateUtils2) under the name the registration steps use. */
typealias DateUtils = DateUtils2
