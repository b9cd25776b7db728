@file:JvmName("PriceFormat")

package unnamed

/** An amount as the lease screens show prices (see AppUtils.formatPrice); "" for none. */
fun formatPrice(amount: Float?): String = if (amount == null) "" else AppUtils.formatPrice(amount)

@JvmName("formatPriceOf")
fun Float?.formatPrice(): String = formatPrice(this)
