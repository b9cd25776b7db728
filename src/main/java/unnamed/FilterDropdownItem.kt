/*
 * Builds the view for one dropdown filter: init inflates the layout, sets the title and prompt
 * from filterData, and shows the count, chip area and divider only when some option is selected.
 * Those selected options go to populateChips, which rebuilds the chip group and uses createChip
 * for each label.
 */
package unnamed

import ae.velvolix.R
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.model.remote.FilterOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.Collections

class FilterDropdownItem(val context: Context, override val filterData: FilterData): BaseFilterWidget() {
  private val rootView: View
  
  override val view: View
    get() = rootView
  
  init {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.filter_item_dropdown, null)
    val title = view.findViewById<TextView>(R.id.filter_type_name)!!
    val selectFilterLabel = view.findViewById<TextView>(R.id.select_filter_type_label)!!
    val currentSel = view.findViewById<TextView>(R.id.select_filter_type_count)!!
    val chipGroup = view.findViewById<ChipGroup>(R.id.filter_tags)!!
    val dropdownButton = view.findViewById<View>(R.id.btn_filter_type)!!
    val chipsContainer = view.findViewById<View>(R.id.chips_container)!!
    val divider = view.findViewById<View>(R.id.divider)!!
    
    title.text = filterData.value
    selectFilterLabel.text = context.getString(R.string.select_filter, filterData.value)
    
    // This is null when the filter has no option list; the three sections then stay hidden, the
    // count shows 0 and populateChips gets an empty list.
    val options = filterData.optionList?.filter { it.isSelected }
    // A key equal to "cities", in any letter case, turns on the location handling in
    // populateChips.
    val filter = filterData.key.equals("cities", ignoreCase = true)
    currentSel.visibility = if (options.isNullOrEmpty()) View.GONE else View.VISIBLE
    chipsContainer.visibility = if (options.isNullOrEmpty()) View.GONE else View.VISIBLE
    divider.visibility = if (options.isNullOrEmpty()) View.GONE else View.VISIBLE
    
    currentSel.text = context.getString(R.string.current_selection, options?.size ?: 0)
    populateChips(filter, options ?: listOf(), chipGroup)
    
    rootView = view
  }
  
  fun populateChips(filter: Boolean, options: List<FilterOptions>, chipGroup: ChipGroup) {
    chipGroup.removeAllViews()
    if (filter) {
      val index = options.indexOfFirst { i ->
        return@indexOfFirst i.value.contains(StringsManager.getStringByKey("city"), ignoreCase = true)
      }
      if (index >= 0) {
        // Moves the first option containing the "city" string to the front, reordering the passed
        // list itself: a match at index 2 turns [A, B, C] into [C, B, A].
        Collections.swap(options, 0, index)
      }
    }
    
    options
      .map {
        // Every matching option, not only the one moved to the front, is labelled through the
        // your_location string.
        if (filter && it.value.contains(StringsManager.getStringByKey("city"), ignoreCase = true)) {
          context.getString(R.string.your_location, it.value)
        } else {
          it.value
        }
      }
      .map { createChip(it) }
      .forEach(chipGroup::addView)
  }
  
  fun createChip(text: String): Chip {
    val chip = Chip(context)
    chip.text = text
    return chip
  }
 }
