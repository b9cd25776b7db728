/*
 * A horizontal compound view that inflates view_vehicle_detail_header and fills three children
 * from its properties. Setting make or model rebuilds the title, with make in extra-bold Nunito,
 * then a space, then model. Setting subtitle rebuilds the subtitle, and setting imageUrl starts a
 * Glide load into the image.
 */
package ae.velvolix.lease.common.views

import ae.velvolix.R
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Priority
import unnamed.CustomTypefaceSpan
import unnamed.FontLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.SpannableHelper

class VehicleHeader : LinearLayout {
    var imageView: ImageView
    var titleView: TextView
    var subtitleView: TextView
    /**
     * year has no setter. It is read only when subtitle is assigned, so it must be set first, and
     * changing it later does not refresh the text.
     */
    var year: String? = null

    var make: String? = null
        set(value) {
            field = value
            updateTitle()
        }
    var model: String? = null
        set(value) {
            field = value
            updateTitle()
        }
    var subtitle: String? = null
        set(value) {
            field = value

            // A null subtitle hides the view, but the text is still built, so it can hold just " -
            // " plus the year.
            subtitleView.visibility = if (value != null) View.VISIBLE else View.GONE

            val ssb = SpannableStringBuilder()
            ssb.append(value ?: "")
            if (year != null) {
                // For example, subtitle "Sedan" with year "X" shows "Sedan - X".
                ssb.append(" - $year")
            }
            subtitleView.text = SpannedString(ssb)
        }

    var imageUrl: String? = null
        set(value) {
            field = value

            // Loads imageUrl and shows the launcher icon while loading and on failure.
            Glide.with(imageView.context)
                .load(imageUrl)
                .priority(Priority.IMMEDIATE)
                .apply(RequestOptions().skipMemoryCache(false))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imageView)
        }

    init {
        orientation = HORIZONTAL
    }

    /**
     * Both constructors inflate the same layout and bind the same three children. The !! throws if
     * the layout lacks any of these ids.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_vehicle_detail_header, this)

        imageView = findViewById<ImageView>(R.id.iv_image)!!
        titleView = findViewById<TextView>(R.id.tv_title)!!
        subtitleView = findViewById<TextView>(R.id.tv_subtitle)!!
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(getContext(), R.layout.view_vehicle_detail_header, this)

        imageView = findViewById<ImageView>(R.id.iv_image)!!
        titleView = findViewById<TextView>(R.id.tv_title)!!
        subtitleView = findViewById<TextView>(R.id.tv_subtitle)!!
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun updateTitle() {
        // If either value is still null the title keeps its previous text, so the first full title
        // appears only once both are set.
        if (model != null && make != null) {
            val ssb = SpannableStringBuilder()
            ssb.apply {
                append(SpannableHelper.setSpan(SpannableString.valueOf(make),
                    CustomTypefaceSpan(typeface = FontLoader.getFont(context, R.font.nunito_extra_bold))))
                append(" ")
                append(model)
            }
            titleView.text = SpannedString(ssb)
        }
    }

    fun setSubtitleAllCaps(enable: Boolean) {
        subtitleView.isAllCaps = enable
    }

}
