package unnamed

/**
 * Money amounts as text (FormatHelper.formatFloat): whole amounts without decimals, others with
 * two, with grouping (1500 -> "1,500", 12.5 -> "12.50"); null gives "".
 */
fun Float?.formatAmount(): String = FormatHelper.formatFloat(this)

fun Double?.formatAmount(): String = FormatHelper.formatFloat(this?.toFloat())

@JvmName("formatAmountOf")
fun formatAmount(amount: Float?): String = amount.formatAmount()

@JvmName("formatAmountOf")
fun formatAmount(amount: Double?): String = amount.formatAmount()
