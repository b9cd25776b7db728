/*
 * Pages through at most three image URLs. It binds each URL to its item layout and sends taps on
 * any item's more button to one shared callback.
 */
package ae.velvolix.lease.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.ImagePagerItemBinding

class VehicleImagePagerAdapter(
    private val images: List<String>,
    private val onClick: () -> Unit = {}
) : RecyclerView.Adapter<VehicleImagePagerAdapter.ImagePagerViewHolder>() {

    override fun onBindViewHolder(holder: ImagePagerViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePagerViewHolder {
        val binding = ImagePagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once when the holder is created, because the callback does not depend on which image
        // is shown.
        binding.moreButton.setOnClickListener(::onMoreClicked)
        return ImagePagerViewHolder(binding)
    }

    private fun onMoreClicked(view: View) { onClick() }

    // For example, five images give three pages, so onBindViewHolder only ever indexes positions 0
    // to 2.
    override fun getItemCount(): Int { return images.size.coerceAtMost(3) }

    inner class ImagePagerViewHolder(val binding: ImagePagerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String?) {
            binding.url = url
        }
    }

}
