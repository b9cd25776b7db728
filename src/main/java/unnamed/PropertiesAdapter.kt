package unnamed

import ae.velvolix.lease.filter.model.remote.FilterOptions
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The choices of one vehicle property (make, model, year, body type) in a spinner: row 0 is the
 * prompt ("Select make"), the options follow. The adapter keeps which row was chosen, so the
 * spinner can be set up again with the same choice.
 */
class PropertiesAdapter(
    private val context: Context,
    val prompt: String,
    private val options: MutableList<FilterOptions>,
) : BaseAdapter() {

    /** The chosen row; 0 (the prompt) until one is picked. */
    var selectedPosition = 0
        private set

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    override fun getCount(): Int = options.size + 1

    /** The option of the row; null for the prompt. */
    override fun getItem(position: Int): FilterOptions? = if (position == 0) null else options[position - 1]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView ?: TextView(context).apply { setPadding(24, 24, 24, 24) }
        view.text = getItem(position)?.value ?: prompt
        return view
    }
}
