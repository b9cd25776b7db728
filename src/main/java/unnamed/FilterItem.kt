package unnamed

import ae.velvolix.fragments.home.filter.widgets.SharingScrollerWidget
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.model.remote.FilterOptions
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The view of one filter of a filter sheet: its label, then a switch (type "switch", over the
 * first option), the sharing scroller widget (type "scroller") or one checkable chip per option. Touching it only changes the options' UI state
 * (isUiSelected, and uiSelectedValue for a switch); the sheet commits that state on apply. A
 * filter whose select is "single" keeps at most one chip checked, as does any filter that is not
 * "multiple".
 */
class FilterItem(context: Context, val data: FilterData, showTitle: Boolean) {

    val view: View
    private var onValueChanged: (() -> Unit)? = null
    private var onSelected: ((FilterData) -> Unit)? = null

    init {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, 8.dp(context), 0, 8.dp(context))
        }
        if (showTitle) {
            column.addView(TextView(context).apply {
                text = data.label ?: data.value
                setTypeface(typeface, android.graphics.Typeface.BOLD)
            })
        }
        val options = data.optionList.orEmpty()
        if (data.viewType == FilterData.TYPE_SWITCH && options.isNotEmpty()) {
            val option = options[0]
            column.addView(SwitchCompat(context).apply {
                text = option.value
                isChecked = option.isUiSelected
                setOnCheckedChangeListener { _, checked ->
                    option.isUiSelected = checked
                    option.uiSelectedValue = if (checked) option.key else null
                    changed()
                }
            })
        } else if (data.viewType == FilterData.TYPE_SCROLLER) {
            // A scroller filter is the sharing scroller widget, its title already shown above.
            column.addView(SharingScrollerWidget(context, data, false).apply { listener = { changed() } }.view)
        } else {
            val group = ChipGroup(context).apply {
                isSingleSelection = data.select != "multiple"
            }
            options.forEach { option -> group.addView(chipFor(context, option, group)) }
            column.addView(group)
        }
        view = column
    }

    private fun chipFor(context: Context, option: FilterOptions, group: ChipGroup): Chip = Chip(context).apply {
        text = option.value
        isCheckable = true
        isChecked = option.isUiSelected
        setOnClickListener {
            val checked = isChecked
            if (checked && group.isSingleSelection) {
                data.optionList.orEmpty().forEach { it.isUiSelected = false }
            }
            option.isUiSelected = checked
            changed()
        }
    }

    private fun changed() {
        onSelected?.invoke(data)
        onValueChanged?.invoke()
    }

    fun setOnValueChanged(listener: () -> Unit) {
        onValueChanged = listener
    }

    fun setOnFilterSelected(listener: (FilterData) -> Unit) {
        onSelected = listener
    }

    private fun Int.dp(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)
}
