/*
 * Immutable pricing row; price is kept as display text, not as a number.
 */
package ae.velvolix.p2p.details

data class P2PPricingItem (val title: String, val currency: String, val price: String, val isBigPrice: Boolean )
