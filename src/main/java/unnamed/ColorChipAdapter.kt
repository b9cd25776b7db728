package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A vehicle's colours as small round chips. A colour is looked up in the colour map (name to hex)
 * and used as given otherwise; one that does not parse is drawn grey.
 */
class ColorChipAdapter(
    private val colors: List<String>,
    private val colorsMap: Map<String, String>
) : RecyclerView.Adapter<ColorChipAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val size = DimensionUtils.dpToPx(12)
        return ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) })
    }

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = colorsMap[colors[position]] ?: colors[position]
        val color = try { Color.parseColor(value) } catch (e: IllegalArgumentException) { Color.GRAY }
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setStroke(1, Color.LTGRAY)
        }
    }
}
