@file:JvmName("PriceFormat")

package unnamed

/** An amount as the lease screens show prices (see DateUtils2.formatPrice); "" for none. */
fun formatPrice(amount: Float?): String = if (amount == null) "" else DateUtils2.formatPrice(amount)

@JvmName("formatPriceOf")
fun Float?.formatPrice(): String = formatPrice(this)
