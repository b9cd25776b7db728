package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.UserDocs
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The documents to upload, one row each: its title (marked when optional) and a check once the
 * document is on file or has been uploaded. A tap hands the document to onClick.
 */
class DocsAdapter(
    private val context: Context,
    private val docs: List<UserDocs>,
    private val onClick: (UserDocs) -> Unit,
) : RecyclerView.Adapter<DocsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_doc_title)!!
        val state: ImageView = view.findViewById(R.id.iv_doc_state)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_user_doc, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val doc = docs[position]
        val title = doc.title.orEmpty()
        holder.title.text = if (doc.isOptional == true) context.getString(R.string.doc_optional, title) else title
        val done = doc.isUploaded || doc.url != null
        holder.state.setImageResource(if (done) R.drawable.ic_circle_check else R.drawable.circle_unselected)
        holder.itemView.setOnClickListener { onClick(doc) }
    }

    override fun getItemCount(): Int = docs.size
}
