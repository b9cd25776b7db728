/*
 * Binds paged vehicle cards, each with a swipeable image pager, price, year, colour chips, a title
 * with the make in a bold typeface, and "from" and unit labels that depend on the app language.
 * Paging diffs items by code for identity and by full equality for contents. The context is
 * captured when the adapter is attached, and binding depends on it for the typeface and unit
 * strings. Taps on the card or on its images both pass the holder's current item to the click
 * callback.
 */
package ae.velvolix.lease.adapter

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.UsageTimeUnit
import ae.velvolix.lease.datamodel.CategoryVehicle
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import unnamed.ColorChipAdapter
import unnamed.CustomTypefaceSpan
import unnamed.DimensionUtils
import unnamed.FontLoader
import androidx.paging.PagingDataAdapter
import unnamed.SpacingDecoration
import unnamed.SpannableHelper
import unnamed.VehicleItemBinding
import unnamed.formatPrice

class VehiclesListAdapter(private val colorsMap: Map<String, String>, private val onItemClickEvent: (CategoryVehicle) -> Unit) :
    PagingDataAdapter<CategoryVehicle, VehiclesListAdapter.ViewHolder>(Companion) {

    // Diff callback used by the list adapter
    companion object : DiffUtil.ItemCallback<CategoryVehicle>() {
        override fun areContentsTheSame(oldItem: CategoryVehicle, newItem: CategoryVehicle): Boolean =
            oldItem == newItem

        /**
         * Two items count as the same row when their codes match, so a changed price or image list
         * on the same code rebinds that row without re-inserting it.
         */
        override fun areItemsTheSame(oldItem: CategoryVehicle, newItem: CategoryVehicle): Boolean =
            oldItem.code == newItem.code
    }

    /**
     * Assigned in onAttachedToRecyclerView; being lateinit, any read before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Loaded on the first bind and reused afterwards; Typeface.DEFAULT is used if the loader
     * returns null.
     */
    private val nunitoTypeface: Typeface by lazy {
        FontLoader.getFont(context, R.font.nunito_extra_bold) ?: Typeface.DEFAULT
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a not-yet-loaded placeholder, and then no bind happens.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(VehicleItemBinding.inflate(LayoutInflater.from(parent.context)))

    inner class ViewHolder(val binding: VehicleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder rather than per bind, so a recycled holder never stacks
            // listeners.
            itemView.setOnClickListener(::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            // The position is read at click time, so a recycled holder reports its current item;
            // NO_POSITION or a null placeholder drops the click.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let(onItemClickEvent)
        }

        fun bind(data: CategoryVehicle) = with(binding.content) {

            // An image tap goes through the same handler as a card tap.
            val imageAdapter = VehicleImagePagerAdapter(data.images) { onItemClicked(itemView) }
            imagePager.apply {
                // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set,
                // and a rebound holder still has the one from its last bind.
                onFlingListener = null
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(this)

                adapter = imageAdapter
                indicator.attachToRecyclerView(this, snapHelper)
            }

            // Hidden when there are zero or one images.
            indicator.visibility = if (data.images.size > 1) View.VISIBLE else View.GONE
            priceText.text = formatPrice(data.unitPrice?.amount)
            data.details?.let { details ->
                yearText.text = binding.root.context.getString(
                    R.string.vehicle_year,
                    String.format(Locale.ENGLISH, "%.0f", details["year"]),
                )
                // Only String elements of the colours list are kept for the chips.
                if (details.containsKey("colors") && details["colors"] is List<*>) {
                    val colorsAdapter =
                        ColorChipAdapter(
                            (details["colors"] as List<*>).filterIsInstance<String>(),
                            this@VehiclesListAdapter.colorsMap,
                        )
                    colorsList.apply {
                        adapter = colorsAdapter
                        // Holders are reused, so without this check every bind would add another
                        // spacing decoration.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(SpacingDecoration(DimensionUtils.dpToPx(3), true, true))
                        }
                    }
                } else {
                    colorsList.adapter = null
                }
            } ?: run {
                // Cleared so a reused holder does not show the previous vehicle's year or colours.
                yearText.text = ""
                colorsList.adapter = null
            }

            // Make in bold typeface, followed by the model
            val vehicleText =
                SpannableStringBuilder().apply {
                    append(
                        SpannableHelper.applySpan(
                            SpannableString(data.make),
                            CustomTypefaceSpan(nunitoTypeface),
                        ),
                    )
                    append(" ")
                    append(data.model)
                }

            titleText.text = SpannedString(vehicleText)

            // For "en" the currency goes in the "from" label and the unit label gets "", and for
            // any other language the currency moves to the unit label.
            fromText.text =
                itemView.resources.getString(R.string.from_, if (App.language == "en") data.currency else "")
            unitText.text =
                context.getString(
                    R.string.unit_with_currency,
                    if (App.language == "en") "" else data.currency,
                    context.getString(
                        when (data.unitPrice?.timeUnit) {
                            UsageTimeUnit.D -> R.string.day
                            UsageTimeUnit.W -> R.string.week
                            else -> R.string.month
                        },
                    ).uppercase(),
                )
        }
    }
}
