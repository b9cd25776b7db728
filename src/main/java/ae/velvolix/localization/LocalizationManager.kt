package ae.velvolix.localization

/**
 * The name some screens use for [LocaleManager]: one class, so Koin hands both the same singleton.
 */
typealias LocalizationManager = LocaleManager
