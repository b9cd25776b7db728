package unnamed

import ae.velvolix.datamodel.PaymentMethodsCards

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * The saved payment cards, one row each: method and last four digits, expiry, and a mark on the
 * default card. A tap on a row hands its card to onCardSelected (the screen makes it the default).
 */
class PaymentMethodsAdapter(
    private val cards: List<PaymentMethodsCards>,
    private val onCardSelected: (PaymentMethodsCards) -> Unit,
) : RecyclerView.Adapter<PaymentMethodsAdapter.CardHolder>() {

    class CardHolder(val row: LinearLayout, val title: TextView, val details: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val context = parent.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            isClickable = true
        }
        val title = TextView(context)
        val details = TextView(context)
        row.addView(title)
        row.addView(details)
        return CardHolder(row, title, details)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        val method = card.paymentMethod ?: card.walletType ?: ""
        holder.title.text = "$method •••• ${card.last4 ?: ""}".trim()
        holder.title.setTypeface(null, if (card.defaultCard) Typeface.BOLD else Typeface.NORMAL)
        val expiry = if (card.expiryMonth != null && card.expiryYear != null)
            String.format("%02d/%d", card.expiryMonth, card.expiryYear) else ""
        val state = when {
            card.expired -> "expired"
            card.hasError -> "needs attention"
            card.defaultCard -> "default"
            else -> ""
        }
        holder.details.text = listOf(expiry, state).filter { it.isNotEmpty() }.joinToString(" · ")
        holder.row.setOnClickListener { onCardSelected(card) }
    }

    override fun getItemCount(): Int = cards.size
}
