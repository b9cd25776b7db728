package com.jaltezo.sdk.core.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltezo.sdk.ui.expandable.ExpandableItem

/**
 * RecyclerView adapter over sections: each section's header row, then a row per child item.
 * Subclasses make and fill the two kinds of holder and say which sections show a header row.
 */
abstract class BaseRecyclerAdapter<H : ExpandableItem<C>, C, HVH : RecyclerView.ViewHolder, CVH : RecyclerView.ViewHolder>(
    sections: List<H>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows in display order: headers (of type H) and child items (of type C). */
    var items: ArrayList<Any?> = buildItems(sections)

    /** The rows of the given sections, a section's header before its children. */
    fun buildItems(sections: List<H>): ArrayList<Any?> {
        val rows = ArrayList<Any?>()
        sections.forEach { section ->
            if (hasHeaderRow(section)) rows.add(section)
            section.getChildItems()?.let { rows.addAll(it) }
        }
        return rows
    }

    protected open fun hasHeaderRow(header: H): Boolean = true

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup): HVH

    abstract fun onCreateStepViewHolder(parent: ViewGroup): CVH

    abstract fun bindHeaderItem(holder: HVH, header: H)

    abstract fun bindStepItem(holder: CVH, child: C)

    override fun getItemViewType(position: Int): Int =
        if (items[position] is ExpandableItem<*>) VIEW_TYPE_HEADER else VIEW_TYPE_STEP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_HEADER) onCreateHeaderViewHolder(parent) else onCreateStepViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            bindHeaderItem(holder as HVH, items[position] as H)
        } else {
            bindStepItem(holder as CVH, items[position] as C)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_STEP = 1
    }
}
