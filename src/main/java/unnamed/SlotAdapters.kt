package unnamed

import ae.velvolix.lease.datamodel.DateSlot
import ae.velvolix.lease.datamodel.TimeSlot
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** One slot cell: its label, highlighted when selected, greyed when it can't be picked. */
class SlotHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
    fun bind(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
        text.text = label
        text.isSelected = selected
        text.isEnabled = enabled
        text.setBackgroundColor(if (selected) Color.LTGRAY else Color.TRANSPARENT)
        text.setOnClickListener { if (enabled) onClick() }
    }

    companion object {
        fun create(parent: ViewGroup) = SlotHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(8, 24, 8, 24)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }
}

/** The days of a slot list; a tap selects the day and hands it to [onSelect]. */
class DateSlotAdapter(private val onSelect: (DateSlot) -> Unit) : ListAdapter<DateSlot, SlotHolder>(
    object : DiffUtil.ItemCallback<DateSlot>() {
        override fun areItemsTheSame(old: DateSlot, new: DateSlot) = old.key == new.key
        override fun areContentsTheSame(old: DateSlot, new: DateSlot) = old == new
    }
) {
    private var selectedKey: String? = null

    /** Whether [dateSlot] is the selected day; with no day picked yet, it becomes the selected one. */
    fun isSelectedDate(dateSlot: DateSlot): Boolean {
        if (selectedKey == null) selectedKey = dateSlot.key
        return selectedKey == dateSlot.key
    }

    /** Marks [dateSlot] as the selected day, for a day chosen elsewhere (the first free one). */
    fun select(dateSlot: DateSlot) {
        selectedKey = dateSlot.key
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SlotHolder.create(parent)

    override fun onBindViewHolder(holder: SlotHolder, position: Int) {
        val slot = getItem(position)
        holder.bind(slot.name, slot.key == selectedKey, slot.hasTimeSlots) {
            selectedKey = slot.key
            notifyDataSetChanged()
            onSelect(slot)
        }
    }
}

/** The times of the selected day; taps pick a time while [active], available times only. */
class TimeSlotAdapter(private val onSelect: (TimeSlot) -> Unit) : ListAdapter<TimeSlot, SlotHolder>(
    object : DiffUtil.ItemCallback<TimeSlot>() {
        override fun areItemsTheSame(old: TimeSlot, new: TimeSlot) = old.key == new.key
        override fun areContentsTheSame(old: TimeSlot, new: TimeSlot) = old == new
    }
) {
    private var selectedKey: String? = null

    var active: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun select(slot: TimeSlot) {
        selectedKey = slot.key
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SlotHolder.create(parent)

    override fun onBindViewHolder(holder: SlotHolder, position: Int) {
        val slot = getItem(position)
        holder.bind(slot.name, slot.key == selectedKey, active && slot.isAvailable) {
            select(slot)
            onSelect(slot)
        }
    }
}

/** Even gaps of [spacing] px between the cells of a [spanCount]-column grid, and at its edges with [includeEdge]. */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
