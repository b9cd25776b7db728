package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.EarnedCredits
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row per earned referral credit (the earned tab of the referral screen): the credit earned,
 * who joined and when, and until when it is valid. Tapping a row's info icon passes that credit to
 * itemListener. The list is kept by reference.
 */
class EarnedCreditsAdapter(
    private val rewardItems: List<EarnedCredits>,
    private val itemListener: (EarnedCredits) -> Unit
) : RecyclerView.Adapter<EarnedCreditsAdapter.CreditViewHolder>() {

    override fun getItemCount(): Int = rewardItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditViewHolder =
        CreditViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reward, parent, false))

    override fun onBindViewHolder(holder: CreditViewHolder, position: Int) {
        val reward = rewardItems[position]
        holder.amountTextView.text = (reward.totalCredit ?: 0).toString()
        holder.validUntilTextView.text = reward.expiryDate ?: reward.joiningDate ?: ""
        holder.dateTextView.text = reward.createdAt ?: ""
        holder.dateTextView.visibility = if (reward.createdAt.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Fully or partly spent credits say so where pending ones show their booking status.
        val spent = when {
            reward.fullySpent == true -> "${reward.spentTotal ?: reward.totalCredit ?: 0}/${reward.totalCredit ?: 0}"
            reward.partiallySpent == true -> "${reward.spentTotal ?: 0}/${reward.totalCredit ?: 0}"
            else -> null
        }
        holder.statusTextView.text = spent
        holder.statusTextView.visibility = if (spent == null) View.GONE else View.VISIBLE
    }

    inner class CreditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amountTextView: TextView = itemView.findViewById(R.id.amountTextView)!!
        val validUntilTextView: TextView = itemView.findViewById(R.id.validUntilTextView)!!
        val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)!!
        val statusTextView: TextView = itemView.findViewById(R.id.bookingStatusTV)!!
        val infoIcon: ImageView = itemView.findViewById(R.id.infoIcon)!!

        init {
            infoIcon.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) itemListener(rewardItems[position])
            }
        }
    }
}
