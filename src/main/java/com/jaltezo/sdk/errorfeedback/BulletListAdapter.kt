/*
 * Renders a list of strings as bullet rows in a RecyclerView; each row gets a leading marker
 * chosen at bind time: a remote icon loaded with Glide, a bullet string, or a placeholder image.
 * Styling (text size, font, colours, background colour) is applied once per view holder.
 * onCreateViewHolder records the parent's layout direction so that onBindViewHolder can pick the
 * right-to-left icon URL.
 */
package com.jaltezo.sdk.errorfeedback

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaltezo.common.extensions.isRtl
import com.jaltezo.common.ui.JalteZoTextView
import com.jaltezo.sdk.R
import com.jaltezo.sdk.utils.image.BitmapOps

internal class BulletListAdapter(private val context: Context?, items: List<String>,private val bulletText: String?,private val iconUrl: String?,
                                 private val rtlIconUrl: String?, private val textColor: Int, private val backgroundColor: Int, private val detailsTextSize: String, private val detailsFontFamily: String, private val placeholderResId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Copies the given list, so later changes to the caller's list do not change the rows or
     * getItemCount.
     */
    private val items: ArrayList<String> = ArrayList(items)
    private var isRtl: kotlin.Boolean = false

    inner class BulletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletView: JalteZoTextView = itemView.findViewById(R.id.tvBullet)!!
        var textView: JalteZoTextView = itemView.findViewById(R.id.tvText)!!
        var iconView: ImageView = itemView.findViewById(R.id.ivBullet)!!

        /**
         * Runs once per inflated row; the row layout's background must be a GradientDrawable,
         * otherwise the cast below throws ClassCastException.
         */
        init {
            textView.setCustomTextSize(detailsTextSize)
            textView.setCustomFontFamily(detailsFontFamily)
            textView.setTextColor(textColor)
            bulletView.setTextColor(textColor)
            bulletView.setCustomTextSize(detailsTextSize)
            (itemView.background as GradientDrawable).setColor(backgroundColor)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BulletViewHolder
        h.textView.text = items[position]
        // Marker precedence is a non-blank URL for the current direction, then a non-blank
        // bulletText, then the placeholder; e.g. isRtl true with rtlIconUrl null falls through to
        // bulletText even when iconUrl is set.
        val url = if (isRtl) rtlIconUrl else iconUrl
        val hasIcon = !url.isNullOrBlank()

        when {
            hasIcon -> {
                // context must be non-null whenever an icon URL is present, or this throws.
                Glide.with(context!!)
                    .load(url)
                    .into(h.iconView)
            }

            !bulletText.isNullOrBlank() -> {
                h.bulletView.text = bulletText
            }

            else -> {
                BitmapOps.rotateToPlaceholder(h.iconView, placeholderResId)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.bullet_list_item, parent, false)
        isRtl = parent.context.isRtl()
        return BulletViewHolder(v)
    }

    override fun getItemCount(): Int = items.size
}
