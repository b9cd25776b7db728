package unnamed

import ae.velvolix.R
import ae.velvolix.lease.address.model.remote.AddressData
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The saved addresses of the address book (item_address_book): each row shows the address, a
 * "default delivery address" mark, and Edit and Remove. Tapping the mark of a row that is not the
 * default asks to make it the default ([Listener.onAddressSelected]). With [selectable] (the screen
 * picks an address for delivery or pickup) tapping a row only checks it
 * ([Listener.onAddressChecked]); the checked row is shown activated. Remove takes the row out of the
 * list at once and then reports it, so [items] and [firstAddress] already leave it out.
 */
class AddressBookAdapter(
    private val listener: Listener,
    private val selectable: Boolean
) : RecyclerView.Adapter<AddressBookAdapter.AddressHolder>() {

    interface Listener {
        fun onAddressSelected(address: AddressData)
        fun onAddressRemoved(address: AddressData)
        fun onAddressChecked(address: AddressData)
        fun onEditAddress(address: AddressData)
    }

    private val addresses = mutableListOf<AddressData>()

    /** Id of the checked address (the screen's selection), or null. */
    private var checkedId: String? = null

    /** The addresses shown. */
    val items: List<AddressData>
        get() = addresses

    /** The first address shown, or null when the list is empty. */
    val firstAddress: AddressData?
        get() = addresses.firstOrNull()

    fun setItems(list: List<AddressData>) {
        addresses.clear()
        addresses.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The screen's selection changed to [address]: it becomes the checked row, and replaces the row
     * with the same id (its data may have been edited).
     */
    fun updateItem(address: AddressData) {
        checkedId = address.id
        val index = addresses.indexOfFirst { it.id == address.id }
        if (index >= 0) addresses[index] = address
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val binding: BaseItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_address_book, parent, false
        )
        return AddressHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        val address = addresses[position]
        val binding = holder.binding
        binding.setAddress(address)
        binding.btnDefault.setText(R.string.default_del_address)
        binding.btnDefault.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (address.isDefault) R.drawable.ic_circle_check else R.drawable.circle_unselected, 0, 0, 0
        )
        binding.root.isActivated = selectable && address.id != null && address.id == checkedId

        binding.btnDefault.setOnClickListener {
            addressAt(holder)?.takeIf { !it.isDefault }?.let(listener::onAddressSelected)
        }
        binding.editButton.setOnClickListener {
            addressAt(holder)?.let(listener::onEditAddress)
        }
        binding.removeButton.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION || index !in addresses.indices) return@setOnClickListener
            val removed = addresses.removeAt(index)
            notifyItemRemoved(index)
            listener.onAddressRemoved(removed)
        }
        binding.root.setOnClickListener {
            if (selectable) addressAt(holder)?.let(listener::onAddressChecked)
        }
        binding.executePendingBindings()
    }

    private fun addressAt(holder: AddressHolder): AddressData? =
        addresses.getOrNull(holder.bindingAdapterPosition)

    class AddressHolder(val binding: BaseItemBinding) : RecyclerView.ViewHolder(binding.root)
}
