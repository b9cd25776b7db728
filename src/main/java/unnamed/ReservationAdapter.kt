package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.FleetInfo
import ae.velvolix.datamodel.nimbus.PriceData
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date

/**
 * The cars of the booking screen, one page each: picture, name and plate, where the car stands,
 * the booking period, and the price of the booking with the options picked. The price comes from
 * the last cost estimate ([setPriceData]); optional fees count only while their option is on, and
 * the coupon discount is taken off. Taps on "change" (period) and on the car's location go to
 * [Listener.onAction], a tap on the coupon line to [Listener.onPromotionClick].
 */
class ReservationAdapter(
    private val activity: Activity,
    private val fleets: List<Fleet>,
    private val listener: Listener
) : RecyclerView.Adapter<ReservationAdapter.Holder>() {

    interface Listener {
        fun onAction(view: View?, car: Any?, position: Int)
        fun onPromotionClick(view: View?)
    }

    /** Fee codes that depend on an option of the booking. */
    private val optionalFees = mapOf<String, (ReservationViewModel.Options) -> Boolean>(
        "insurance_fee" to { it.hasInsurance() },
        "super_cdw_insurance_fee" to { it.hasSuperCdw() },
        "delivery_fee" to { it.hasDelivery() },
        "additional_mileage_fee" to { it.hasAdditionalMileage() },
        "additional_passenger_fee" to { it.hasAdditionalDriver() },
        "additional_passenger" to { it.hasAdditionalDriver() },
        "extra_option_fee" to { it.hasExtraOption() }
    )

    private var priceData: PriceData? = null
    private var options: ReservationViewModel.Options? = null
    private var fleetInfo: FleetInfo? = null
    private var startTime = 0L
    private var endTime = 0L
    private var insuranceHidden = false
    private var discount = 0f
    private var couponCode: String? = null
    private var couponMessage: String? = null

    fun setPriceData(data: PriceData?) {
        priceData = data
    }

    fun priceData(): PriceData? = priceData

    /** Forgets the estimate (and its coupon result): the cars show no price until the next one. */
    fun clearPrices() {
        priceData = null
        discount = 0f
        couponMessage = null
    }

    fun setDiscount(value: Float) {
        discount = value
    }

    fun setCouponCode(code: String?) {
        couponCode = code
    }

    fun setCouponMessage(message: String?) {
        couponMessage = message
    }

    fun setOptions(value: ReservationViewModel.Options?) {
        options = value
    }

    fun setFleetInfo(value: FleetInfo?) {
        fleetInfo = value
    }

    fun setPeriod(start: Long, end: Long) {
        startTime = start
        endTime = end
    }

    fun setInsuranceHidden(hidden: Boolean) {
        insuranceHidden = hidden
    }

    /** The delivery price: the estimate's delivery fee, else the product's delivery cost. */
    fun deliveryCost(): Float? =
        priceData?.fees?.firstOrNull { it.feeType == "delivery_fee" }?.amount
            ?: fleetInfo?.productDetail?.deliveryCost

    /** The price with the picked options, less the discount; null without an estimate. */
    fun total(): Float? {
        val data = priceData ?: return null
        val fees = data.fees ?: return data.total - discount
        var total = 0f
        for (fee in fees) {
            val amount = fee.amount ?: continue
            val isOn = optionalFees[fee.feeType]
            if (fee.feeType == "insurance_fee" && insuranceHidden) continue
            if (isOn == null || fee.isSelected || options?.let(isOn) == true) total += amount
        }
        return (total - discount).coerceAtLeast(0f)
    }

    override fun getItemCount(): Int = fleets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_reservation_car, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val car = fleets[position]
        holder.name.text = listOfNotNull(car.make, car.name).joinToString(" ")
        holder.plate.text = car.plateNumber?.substringAfter(':').orEmpty()
        holder.image.loadImage(car.imageUrl, null, null)
        holder.location.text = car.proximity.orEmpty()
        holder.start.text = if (startTime > 0) AppUtils.formatDisplay(Date(startTime)) else ""
        holder.end.text = if (endTime > 0) AppUtils.formatDisplay(Date(endTime)) else ""

        val total = total()
        val currency = priceData?.currency ?: car.currency
        holder.price.text = if (total == null) "" else listOfNotNull(currency, AppUtils.formatPrice(total)).joinToString(" ")

        val coupon = listOfNotNull(couponCode, couponMessage).filter { it.isNotBlank() }.joinToString(": ")
        holder.coupon.visibility = if (coupon.isEmpty()) View.GONE else View.VISIBLE
        holder.coupon.text = coupon

        holder.change.setOnClickListener { listener.onAction(it, car, holder.bindingAdapterPosition) }
        holder.location.setOnClickListener { listener.onAction(it, car, holder.bindingAdapterPosition) }
        holder.coupon.setOnClickListener { listener.onPromotionClick(it) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.iv_car)!!
        val name: TextView = view.findViewById<TextView>(R.id.tv_car_name)!!
        val plate: TextView = view.findViewById<TextView>(R.id.tv_plate_number)!!
        val location: TextView = view.findViewById<TextView>(R.id.tv_car_location)!!
        val start: TextView = view.findViewById<TextView>(R.id.tv_start_time)!!
        val end: TextView = view.findViewById<TextView>(R.id.tv_end_time)!!
        val change: TextView = view.findViewById<TextView>(R.id.tv_change)!!
        val price: TextView = view.findViewById<TextView>(R.id.tv_price)!!
        val coupon: TextView = view.findViewById<TextView>(R.id.tv_coupon)!!
    }
}
