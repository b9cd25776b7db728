package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.CouponInfo
import ae.velvolix.fragments.reservation.AvailablePromoCodeFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The coupons offered for a reservation: each row shows the coupon's title (its campaign name when it
 * has none) and description, with Details and Apply, which report the row's position and coupon to
 * the action listener.
 */
class CouponAdapter : RecyclerView.Adapter<CouponAdapter.CouponHolder>() {

    private var coupons: MutableList<CouponInfo>? = null
    private var listener: AvailablePromoCodeFragment.OnCouponActionListener? = null

    /** The coupons shown, or null before the first load. */
    val items: List<CouponInfo>?
        get() = coupons

    /** True while there is no coupon to show. */
    val isEmpty: Boolean
        get() = coupons.isNullOrEmpty()

    fun setItems(list: List<CouponInfo>) {
        coupons = list.toMutableList()
        notifyDataSetChanged()
    }

    /** Replaces the coupon at [index] (e.g. with its details once loaded); an index out of range changes nothing. */
    fun updateItem(index: Int, info: CouponInfo) {
        val list = coupons ?: return
        if (index !in list.indices) return
        list[index] = info
        notifyItemChanged(index)
    }

    fun setActionListener(listener: AvailablePromoCodeFragment.OnCouponActionListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = coupons?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder =
        CouponHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coupon, parent, false))

    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        val coupon = coupons?.getOrNull(position)
        val title = coupon?.title
        holder.title.text = if (title.isNullOrBlank()) coupon?.campaignName.orEmpty() else title
        holder.description.text = coupon?.description.orEmpty()
        holder.detailButton.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener?.onDetail(index, coupons?.getOrNull(index))
        }
        holder.applyButton.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener?.onApply(index, coupons?.getOrNull(index))
        }
    }

    class CouponHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.coupon_title)!!
        val description: TextView = view.findViewById(R.id.coupon_description)!!
        val detailButton: Button = view.findViewById(R.id.coupon_detail_button)!!
        val applyButton: Button = view.findViewById(R.id.coupon_apply_button)!!
    }
}
