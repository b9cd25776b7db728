package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.FeesModel
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.fcm.PushMessage
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * A push that tells the map its vehicles changed, so the fleets are fetched again. The server
 * sends it with an unknown type, so it is matched by class, not by type.
 */
class FleetRefreshMessage : PushMessage {
    override fun getType(): PushMessage.Type = PushMessage.Type.UNKNOWN
}

/**
 * Suggestions for the map's vehicle search: matches a typed text against the vehicle name, make
 * and plate. Each row's tag is the vehicle's vin, which the click handler reads back.
 */
class FleetSearchAdapter(
    context: Context?,
    private val textViewId: Int,
    private val allFleets: ArrayList<Fleet>,
) : ArrayAdapter<Fleet>(context!!, 0) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = (convertView as? LinearLayout) ?: LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { id = textViewId; setTypeface(typeface, Typeface.BOLD) })
            addView(TextView(context))
        }
        val fleet = getItem(position)
        row.tag = fleet?.vin
        row.findViewById<TextView>(textViewId)!!.text = listOfNotNull(fleet?.make, fleet?.name).joinToString(" ")
        (row.getChildAt(1) as TextView).text = fleet?.plateNumber.orEmpty()
        return row
    }

    private val fleetFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim()?.lowercase(Locale.ENGLISH).orEmpty()
            val matches = if (query.isEmpty()) allFleets else allFleets.filter { fleet ->
                listOf(fleet.name, fleet.make, fleet.plateNumber).any { it?.lowercase(Locale.ENGLISH)?.contains(query) == true }
            }
            return FilterResults().apply { values = matches; count = matches.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            (results?.values as? List<Fleet>)?.let { addAll(it) }
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? Fleet)?.let { listOfNotNull(it.make, it.name).joinToString(" ") } ?: ""
    }

    override fun getFilter(): Filter = fleetFilter
}

/** The fee lines of a trip extension estimate: label on the start, amount on the end. */
class FeesAdapter(private val fees: List<FeesModel>) : RecyclerView.Adapter<FeesAdapter.Holder>() {

    class Holder(view: LinearLayout, val label: TextView, val amount: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val label = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val amount = TextView(context).apply { gravity = Gravity.END }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
            addView(label)
            addView(amount)
        }
        return Holder(row, label, amount)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val fee = fees[position]
        holder.label.text = fee.label ?: fee.name
        holder.amount.text = fee.amount?.let { FormatHelper.formatFloat(it) } ?: ""
    }

    override fun getItemCount(): Int = fees.size
}
