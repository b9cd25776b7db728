/*
 * Vertical section whose XML children are moved, after inflation, into the content group of an
 * inflated header-and-content layout. Expansion shows or hides that content and checks the header
 * icon; it starts expanded only in the layout editor.
 */
package ae.velvolix.p2p.authorization

import ae.velvolix.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible

class ExpandableLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Lazy, because the ids exist only after onFinishInflate inflates the section; !! throws if
     * they are missing.
     */
    private val contentViewLazy = lazy { findViewById<ViewGroup>(R.id.content)!! }
    private val headerViewLazy = lazy { findViewById<ViewGroup>(R.id.header)!! }
    private val contentView by contentViewLazy
    private val headerView by headerViewLazy
    private var isExpanded = isInEditMode

    fun updateExpansion() {
        contentView.isVisible = isExpanded
        headerView.findViewById<CheckedTextView>(R.id.icon)!!.isChecked = isExpanded
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are copied and detached first, because addView throws for a view that still has
        // a parent.
        val contents = children.toList()
        removeAllViews()
        View.inflate(context, R.layout.view_expandable_section, this)
        contents.forEach { contentView.addView(it) }
        updateExpansion()
    }

    fun setExpanded(value: Boolean) {
        isExpanded = value
        updateExpansion()
    }

    fun setTitle(title: String) {
        headerView.findViewById<TextView>(R.id.title)!!.text = title
    }
}
