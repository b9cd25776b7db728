/*
 * Pages lease vehicles into cards. Each card gets a title in a styled font, price and unit texts,
 * an optional price range line, and nested lists of images, colors and tags. The context is
 * captured in onAttachedToRecyclerView, and the lazy typeface and several strings need it, so
 * binding before the adapter is attached would fail on the lateinit. Taps on the card, on the
 * image pager's more button and on a see-all view all pass the LeaseVehicle to itemClickListener.
 * Diffing treats two items as the same vehicle when their codes match.
 */
package ae.velvolix.lease.adapter

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.UsageTimeUnit
import ae.velvolix.lease.datamodel.LeaseVehicle
import ae.velvolix.lease.datamodel.TagAttributes
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import unnamed.ColorChipAdapter
import unnamed.FontLoader
import androidx.paging.PagingDataAdapter
import unnamed.SpacingDecoration
import unnamed.SpannableHelper
import unnamed.TagChipAdapter
import android.graphics.Typeface
import android.text.style.TypefaceSpan
import unnamed.VehicleListItemBinding
import unnamed.DimensionUtils.dpToPx
import unnamed.formatPrice

class VehiclesCollectionListAdapter(
    private val colorsMap: Map<String, String>,
    private val tags: List<TagAttributes>,
    private val itemClickListener: (LeaseVehicle) -> Unit
) : PagingDataAdapter<LeaseVehicle, VehiclesCollectionListAdapter.ViewHolder>(DIFF_CALLBACK) {

    private lateinit var context: Context

    /**
     * Falls back to Typeface.DEFAULT when the loader returns null, and is resolved once, after the
     * context has been set.
     */
    private val nunitoExtraBoldTypeface by lazy { FontLoader.getFont(context, R.font.nunito_extra_bold) ?: Typeface.DEFAULT }
    val typeface get() = nunitoExtraBoldTypeface

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for placeholders that have not loaded yet; bind is then skipped and
        // the holder keeps whatever it showed before.
        getItem(position)?.let(holder::bind)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VehicleListItemBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: VehicleListItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        fun bind(vehicle: LeaseVehicle) {
            // Only the make gets the extra-bold typeface span; a space and the plain model follow,
            // and the result is frozen into an immutable SpannedString.
            val title = SpannableStringBuilder().run {
                append(SpannableString(vehicle.make).run { SpannableHelper.withSpan(this, TypefaceSpan(typeface)) })
                append(" ")
                append(vehicle.model)
                SpannedString(this)
            }
            with(binding.vehicleBinding) {
                this.title.text = title
                this.fromText.text =
                    itemView.resources.getString(R.string.from_, if (App.language == "en") vehicle.currency else "")
                this.unitText.text = context.getString(
                    R.string.unit_with_currency, if (App.language == "en") "" else vehicle.currency, context.getString(
                        when (vehicle.unitPrice?.timeUnit) {
                            // W and any other unit show DAY when a positive daily minimum exists.
                            // For example, W with minWeeklyDailyPrice 12f shows DAY, while a null
                            // or zero value shows WEEK. A null time unit falls into the month
                            // branch.
                            UsageTimeUnit.D -> R.string.day
                            UsageTimeUnit.W -> if ((vehicle.minWeeklyDailyPrice ?: 0f) > 0f) R.string.day else R.string.week
                            else -> if ((vehicle.minMonthlyDailyPrice ?: 0f) > 0f) R.string.day else R.string.month
                        }
                    ).uppercase()
                )
                // For M and W the daily minimum is preferred over the period amount. unitPrice
                // cannot be null in those branches, because its time unit has just matched.
                this.priceText.text = (when (vehicle.unitPrice?.timeUnit) {
                    UsageTimeUnit.M -> vehicle.minMonthlyDailyPrice ?: vehicle.unitPrice!!.amount
                    UsageTimeUnit.W -> vehicle.minWeeklyDailyPrice ?: vehicle.unitPrice!!.amount
                    else -> vehicle.unitPrice?.amount
                }).formatPrice()
                this.modelsText.text =
                    itemView.resources.getQuantityString(R.plurals.models, vehicle.total, vehicle.total)
                this.durationText.run {
                    // Price range is shown only for weekly or monthly prices with a daily rate
                    visibility = if (vehicle.unitPrice?.timeUnit in listOf(UsageTimeUnit.M, UsageTimeUnit.W)) {
                        val hasDailyPrice = when (vehicle.unitPrice?.timeUnit) {
                            UsageTimeUnit.M -> (vehicle.minMonthlyDailyPrice ?: 0f) > 0f
                            UsageTimeUnit.W -> (vehicle.minWeeklyDailyPrice ?: 0f) > 0f
                            else -> false
                        }
                        if (hasDailyPrice) View.VISIBLE else View.GONE
                    } else View.GONE
                    // The text is set only when the line is visible; a hidden line keeps its old
                    // text.
                    if (this.visibility == View.VISIBLE) {
                        // The currency and the amount swap order by language, in the same way as
                        // the unit text. For example, M with minMonthlyDailyPrice 40f shows the
                        // full period amount here with MONTH, while the main price shows the daily
                        // figure.
                        text = this@VehiclesCollectionListAdapter.context.getString(
                            R.string.duration_price_range,
                            if (App.language == "en") vehicle.currency else (vehicle.unitPrice?.amount).formatPrice(),
                            if (App.language == "en") (vehicle.unitPrice?.amount).formatPrice() else vehicle.currency,
                            this@VehiclesCollectionListAdapter.context.getString(
                                when (vehicle.unitPrice?.timeUnit) {
                                    // This uses the price's own period, not the DAY label chosen
                                    // for the main price.
                                    UsageTimeUnit.W -> R.string.week
                                    UsageTimeUnit.D -> R.string.day
                                    else -> R.string.month
                                }
                            ).uppercase()
                        )
                    }
                }
                this.imageIndicator.visibility = if (vehicle.images.size > 1) View.VISIBLE else View.GONE
            }
            binding.providersText.text =
                itemView.resources.getQuantityString(R.plurals.provider, vehicle.total, vehicle.total)
            // onClick acts only when the clicked view's id is btn_see_all.
            binding.providersText.setOnClickListener(this)
            // New child adapters are built on every bind; the more button on the images opens the
            // same vehicle as a card tap.
            val imageAdapter = VehicleImagePagerAdapter(vehicle.images) { itemClickListener(vehicle) }
            val colorAdapter = ColorChipAdapter(vehicle.colors, colorsMap)
            with(binding.vehicleBinding.imagesPager) {
                // The listener is cleared because PagerSnapHelper.attachToRecyclerView throws if
                // one is already set, which happens on a recycled holder that a previous bind gave
                // a snap helper.
                onFlingListener = null
                PagerSnapHelper().run {
                    attachToRecyclerView(this@with)
                    adapter = imageAdapter
                    // The indicator follows the same snap helper, so its position matches the
                    // snapped page.
                    binding.vehicleBinding.imageIndicator.attachToRecyclerView(this@with, this)
                }
            }
            with(binding.vehicleBinding.colorsRecycler) {
                this@with.adapter = colorAdapter
                // The decoration is added only once per recycled view; otherwise the spacing would
                // stack up on each rebind.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingDecoration(dpToPx(3), true, true))
                }
            }
            with(binding.vehicleBinding.tagsRecycler) {
                // Each tag string on the vehicle gathers every TagAttributes entry whose code
                // matches it, ignoring case. For example, "luxury" matches code "LUXURY". Order
                // follows the vehicle's tags, and repeated matches are kept.
                val vehicleTags = vehicle.tags.run {
                    flatMap { tag ->
                        tags.filter { tagAttr ->
                            tag.equals(tagAttr.code, true)
                        }
                    }
                }

                if (vehicleTags.isEmpty()) {
                    this@with.visibility = View.GONE
                } else {
                    adapter = TagChipAdapter(vehicleTags)
                    // The spacing is picked at the first bind that has tags, and it stays for
                    // later binds on this view even if the tag count changes.
                    if (itemDecorationCount == 0)
                        addItemDecoration(SpacingDecoration(if (vehicleTags.size > 3) dpToPx(5) else dpToPx(8), true, true))
                    this@with.visibility = View.VISIBLE
                }
            }
            binding.root.setOnClickListener {
                itemClickListener(vehicle)
            }
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.btn_see_all -> {
                    // Skips the click when the holder is no longer bound to a position or the item
                    // is still a placeholder.
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let(itemClickListener)
                }
            }
        }
    }

    class VehicleDiffCallback : DiffUtil.ItemCallback<LeaseVehicle>() {
        override fun areItemsTheSame(oldItem: LeaseVehicle, newItem: LeaseVehicle): Boolean {
            // Items are the same vehicle when their codes match; their contents are then compared
            // with LeaseVehicle's equals.
            return oldItem.code == newItem.code
        }

        override fun areContentsTheSame(oldItem: LeaseVehicle, newItem: LeaseVehicle): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * A single callback instance is shared by every adapter instance.
         */
        private val DIFF_CALLBACK = VehicleDiffCallback()
    }
}
