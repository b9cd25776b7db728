package unnamed

import ae.velvolix.lease.datamodel.TagAttributes
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A vehicle's tags as chips: each tag's title in its text colour on its fill colour. */
class TagChipAdapter(private val tags: List<TagAttributes>) : RecyclerView.Adapter<TagChipAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
        val defaultTextColors = text.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = DimensionUtils.dpToPx(6)
        return ViewHolder(TextView(parent.context).apply { setPadding(padding, padding / 2, padding, padding / 2) })
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = tags[position]
        holder.text.text = tag.title
        parse(tag.textColor)?.let(holder.text::setTextColor) ?: holder.text.setTextColor(holder.defaultTextColors)
        parse(tag.fillColor)?.let(holder.text::setBackgroundColor) ?: holder.text.setBackground(null)
    }

    private fun parse(color: String): Int? = try { Color.parseColor(color) } catch (e: IllegalArgumentException) { null }
}
