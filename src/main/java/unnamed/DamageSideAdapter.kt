package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The grid of car sides on the damage report: each card shows the uploaded photo, or the side's
 * outline until one is taken, above the side's name. Tapping a card reports the side and its
 * position to the listener.
 */
class DamageSideAdapter(
    private val sides: List<DamageSide>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<DamageSideAdapter.Holder>() {

    class Holder(root: LinearLayout, val image: ImageView, val label: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val size = (140 * context.resources.displayMetrics.density).toInt()
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size)
        }
        val label = TextView(context).apply { gravity = Gravity.CENTER }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            isClickable = true
            addView(image)
            addView(label)
        }
        return Holder(root, image, label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val side = sides[position]
        holder.label.text = side.name
        if (side.hasImage()) {
            Glide.with(holder.image).load(side.getImageUrl()).into(holder.image)
        } else if (side.imageRes != -1) {
            holder.image.setImageResource(side.imageRes)
        } else {
            holder.image.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener { v: View ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onItemClick(v, sides[at], at)
        }
    }

    override fun getItemCount(): Int = sides.size
}
