/*
 * Shows product rates in a RecyclerView, one item_cost row per product with a header line and a
 * rate line. onBindViewHolder picks one of four layouts for each item: a subscription banner when
 * a stored flag is on and the product is monthly unlimited, or a styled discount row when the
 * vehicle details give a discounted cost under the default template. Otherwise it uses a bold
 * coloured title for offer or reduced templates, or a plain title and price. Span colours are
 * loaded in onAttachedToRecyclerView, so any row bound before attachment uses white.
 */
package ae.velvolix.adapter

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.ProductDetail
import ae.velvolix.datamodel.nimbus.VehicleDetailsResponse
import ae.velvolix.fragments.FleetTemplate
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import unnamed.PrefsStore
import unnamed.formatAmount

class ProductsAdapter(val products: List<ProductDetail>, val vehicleDetails: VehicleDetailsResponse.VehicleDetails?) :
    RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

    /**
     * Colour for the discount header and the discounted price; it stays white until
     * onAttachedToRecyclerView reads the resource.
     */
    @ColorInt
    private var discountColor: Int = Color.WHITE

    /**
     * Colour for the currency and the struck-through original price in the discount row.
     */
    @ColorInt
    private var headerColor: Int = Color.WHITE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        val view = mInflater.inflate(R.layout.item_cost, parent, false)
        return ProductViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = products[position]
        val data: Data
        // May be null, in which case neither template branch matches and a non-subscription item
        // falls through to the plain layout.
        val fleetTemplate: FleetTemplate? = getTemplate(item)

        // Branches are checked in order, so the subscription banner wins even when a discount or
        // an offer template would also apply.
        data = if (PrefsStore.getBoolean("KEY_SL_REDIRECTION_ENABLED") && item.isMonthlyUnlimited()) {
            Data(
                holder.itemView.resources.getString(R.string.book_monthly_with),
                holder.itemView.resources.getString(R.string.title_subscription).uppercase(Locale.getDefault())
            )
        } else if (hasDiscount(item) && fleetTemplate === FleetTemplate.DEFAULT) {
            val header = SpannableStringBuilder()
            // Kotlin evaluates the arguments left to right, so the start (0) is read before append
            // runs and the bold span covers exactly the appended text.
            header.setSpan(
                StyleSpan(Typeface.BOLD),
                header.length, header.append(holder.itemView.getResources().getString(R.string.discounted_rate))
                    .length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            header.setSpan(
                ForegroundColorSpan(discountColor),
                0,
                header.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val rate = SpannableStringBuilder()
            rate.append(item.getDisplayName()).append(" - ")
            // Marks where the currency begins, so the header colour covers the currency, the
            // original price and the trailing space but not the display name.
            val csPos = rate.length
            rate.append(item.getCurrency()).append(" ")
            val strikePos = rate.length
            // Original price, struck through
            rate.append(item.getActualCost().formatAmount())
            rate.setSpan(StrikethroughSpan(), strikePos, rate.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            rate.append(" ")
            // For a row such as "Name - CUR old new", this colours the span from CUR up to the
            // space before the new price.
            rate.setSpan(ForegroundColorSpan(headerColor), csPos, rate.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The discounted amount is appended inside the setSpan call, made bold from here to
            // the new end, and then recoloured with discountColor.
            val discountStart = rate.length
            rate.setSpan(
                StyleSpan(Typeface.BOLD),
                rate.length, rate.append(formatRate(item)).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            rate.setSpan(ForegroundColorSpan(discountColor), discountStart, rate.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            Data(SpannedString(header), SpannedString(rate))
        } else if (fleetTemplate === FleetTemplate.OFFER || fleetTemplate === FleetTemplate.REDUCED) {
            val header = SpannableStringBuilder()
            header.setSpan(
                StyleSpan(Typeface.BOLD),
                header.length, header.append(
                    item.title as CharSequence?
                ).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            header.setSpan(
                ForegroundColorSpan(discountColor),
                0,
                header.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Offer and reduced rows show the undiscounted cost with no strikethrough.
            Data(
                SpannedString(header),
                "${item.getDisplayName()} - ${item.getCurrency()} ${item.getActualCost().formatAmount()}")
        } else {
            // A "full" time unit with zero cost shows only the display name, without currency or
            // price.
            Data(
                item.getTitle(),
                if (item.getTimeUnit().equals(
                        "full",
                        ignoreCase = true
                    ) && item.getActualCost() == 0f
                ) item.getDisplayName() else item.getDisplayName()
                    .toString() + " - " + item.getCurrency().toString() + " " + item.getActualCost().formatAmount()
            )
        }

        holder.headerView.text = data.header
        holder.rateView.text = data.rate

        // An empty header hides the header view with GONE instead of leaving blank space.
        val isHeaderVisible = data.header.isNotEmpty()
        holder.headerView.visibility = if (isHeaderVisible) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = products.size

    /**
     * Passes the discounted cost into formatAmount, or null when there are no vehicle details.
     */
    private fun formatRate(product: ProductDetail) = vehicleDetails?.getDiscountedCost(product).formatAmount()

    /**
     * True only when vehicle details exist and return a non-null discounted cost for this product.
     */
    private fun hasDiscount(product: ProductDetail) = vehicleDetails?.getDiscountedCost(product) != null

    private fun getTemplate(product: ProductDetail): FleetTemplate? = FleetTemplate.fromTemplate(product.getTemplate())

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val context = recyclerView.context
        discountColor = ContextCompat.getColor(context, R.color.discount)
        headerColor = ContextCompat.getColor(context, R.color.header_primary)
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both ids must exist in item_cost, and the !! makes a missing view fail when the holder
         * is created rather than when it is bound.
         */
        val rateView: TextView = view.findViewById(R.id.tv_rate)!!
        val headerView: TextView = view.findViewById(R.id.tv_header)!!
    }

    /**
     * Header and rate text for one row; either one may be plain or span-styled.
     */
    data class Data(val header: CharSequence, val rate: CharSequence)
}
