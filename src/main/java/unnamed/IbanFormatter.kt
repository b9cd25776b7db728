package unnamed

/** The IBAN as the backend takes it: the grouped input without spaces, in upper case. */
object IbanFormatter {
    @JvmStatic
    fun format(iban: String): String = iban.filterNot { it.isWhitespace() }.uppercase()
}
