package com.jaltezo.sdk.presentation

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaltezo.common.ui.JalteZoTextView
import com.jaltezo.sdk.data.models.IntroScreenBullet

/** The intro screen's bullet list: one line of text a bullet, in the white label's colour, size and font. */
class IntroBulletsAdapter(
    private val context: Context,
    private val bullets: List<IntroScreenBullet>,
    private val introDetailColor: Int,
    private val detailsTextSize: String,
    private val fontFamily: String
) : RecyclerView.Adapter<IntroBulletsAdapter.BulletHolder>() {

    class BulletHolder(val textView: JalteZoTextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletHolder {
        val textView = JalteZoTextView(context)
        textView.setTextColor(introDetailColor)
        detailsTextSize.toFloatOrNull()?.let { textView.textSize = textView.textSize / context.resources.displayMetrics.scaledDensity * it }
        val font = context.resources.getIdentifier(fontFamily, "font", context.packageName)
        if (font != 0) textView.typeface = ResourcesCompat.getFont(context, font)
        return BulletHolder(textView)
    }

    override fun onBindViewHolder(holder: BulletHolder, position: Int) {
        holder.textView.text = bullets[position].text
    }

    override fun getItemCount(): Int = bullets.size
}
