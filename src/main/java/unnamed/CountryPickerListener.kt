package unnamed

/** Told which country was picked in the country picker, with the type the screen opened it with. */
interface CountryPickerListener {
    fun onCountrySelected(country: Country, type: Int)
}
