/*
 * Resolves white-label configuration strings into text, fonts, sizes, colors and drawables for an
 * Android Context, and builds the small dialogs that use them. Each string lookup runs through
 * getWhiteLabelString, which prefers an override from the shared WhiteLabel maps and falls back to
 * the bundled string resource. The color helpers pick a dark or light resource id through
 * isDarkModeEnabled and parse the chosen text with Color.parseColor. The dialog builders inflate a
 * layout, fill its title, message and buttons, and color the buttons through those same helpers.
 * Because WhiteLabel is shared, clearing its strings map changes every later lookup in the
 * process.
 */
package com.jaltezo.common.extensions

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.jaltezo.common.R
import com.jaltezo.common.WhiteLabel
import com.jaltezo.common.data.models.JalteZoSDKThemeInternal
import com.jaltezo.common.log.Log
import java.util.Locale

// Returns the white-label override mapped to the resource id, or the bundled string otherwise.
fun Context.getWhiteLabelString(@StringRes id: Int): String {
    val label = WhiteLabel
    // The id is first turned into a key through idStringMap and that key is looked up in strings,
    // so an override applies only when both maps have an entry; otherwise the bundled resource
    // text is returned.
    return label.strings[label.idStringMap[id]] ?: getString(id)
}

/**
 * Checks three places in order: an override stored directly under key, then the override mapped to
 * id, then the bundled resource. For example, when key is absent from strings, the result equals
 * getWhiteLabelString(id).
 */
fun Context.getWhiteLabelString(key: String, @StringRes id: Int): String {
    return WhiteLabel.strings[key] ?: getWhiteLabelString(id)
}

fun Context.isRtl(): Boolean {
    // The match is exact and case-sensitive, so any other value, including an empty one, reports
    // left-to-right.
    return getWhiteLabelString(R.string.bidi_direction) == "rtl"
}

 /**
  * The font and size getters return the raw configured text; nothing here parses the percentages
  * or the radius, so callers must convert them and handle malformed values.
  */
 val Context.fontFamilyBold: String
    get() = this.getWhiteLabelString(R.string.title_font_name_android)

val Context.detailFontFamily:String
    get() = this.getWhiteLabelString(com.jaltezo.common.R.string.detail_font_name_android)

val Context.detailsTextSize: String
    get() = this.getWhiteLabelString(com.jaltezo.common.R.string.details_text_size_percent)

val Context.headingTextSize: String
    get() = this.getWhiteLabelString(com.jaltezo.common.R.string.heading_text_size_percent)

val Context.buttonTextSize: String
    get() = this.getWhiteLabelString(com.jaltezo.common.R.string.button_text_size_percent)

val Context.cameraTitleTextSize: String
    get() = this.getWhiteLabelString(com.jaltezo.common.R.string.camera_title_text_size_percent)

val Context.cameraDetailTextSize: String
    get() = this.getWhiteLabelString(com.jaltezo.common.R.string.camera_detail_text_size_percent)

val Context.buttonCornerRadius: String
    get() = this.getWhiteLabelString(com.jaltezo.common.R.string.button_corner_radius)

@ColorInt
fun Context.getHeaderColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    // Each themed color getter follows this pattern: the theme picks the dark or light resource
    // id, and getColor resolves it to transparent if the text cannot be parsed.
    return this.getColor(
        com.jaltezo.common.R.string.header_dark_color,
        com.jaltezo.common.R.string.header_light_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getHeaderIconColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.header_icon_dark_color,
        com.jaltezo.common.R.string.header_icon_light_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getPrimaryTextColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.primary_text_dark_color,
        com.jaltezo.common.R.string.primary_text_light_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getSuperviewColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.superview_dark_color,
        com.jaltezo.common.R.string.superview_light_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getDetailColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.detail_dark_color,
        com.jaltezo.common.R.string.detail_light_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getPrimaryBackgroundColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.primary_background_dark_color,
        com.jaltezo.common.R.string.primary_background_light_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getBulletBackgroundColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.bullet_background_color_dark,
        com.jaltezo.common.R.string.bullet_background_color_light,
        preferredTheme
    )
}

@ColorInt
fun Context.getPrimaryButtonStrokeColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.primary_button_dark_stroke_color,
        com.jaltezo.common.R.string.primary_button_light_stroke_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getSecondaryButtonStrokeColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    // This getter falls back across three sources: the stroke setting for the theme, then the
    // secondary background setting, then the secondary text color. An empty string at one level
    // moves to the next; for example, in dark mode with an empty stroke and a secondary background
    // of #112233, the stroke matches the background.
    var colorString = getWhiteLabelString(
        if (isDarkModeEnabled(preferredTheme)) R.string.secondary_button_dark_stroke_color
        else R.string.secondary_button_light_stroke_color
    )

    return if (colorString != "") {
        Color.parseColor(colorString)
    } else {
        colorString = getWhiteLabelString(
            if (isDarkModeEnabled(preferredTheme)) R.string.secondary_background_dark_color
            else R.string.secondary_background_light_color
        )

        if (colorString != "") {
            Color.parseColor(colorString)
        } else {
            this.getSecondaryTextColor(preferredTheme)
        }
    }
}

@ColorInt
fun Context.getSecondaryBackgroundColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.secondary_background_dark_color,
        com.jaltezo.common.R.string.secondary_background_light_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getSecondaryTextColor(preferredTheme: JalteZoSDKThemeInternal): Int {
    return this.getColor(
        com.jaltezo.common.R.string.secondary_text_dark_color,
        com.jaltezo.common.R.string.secondary_text_light_color,
        preferredTheme
    )
}

@ColorInt
fun Context.getColor(
    @StringRes darkColorName: Int,
    @StringRes lightColorName: Int,
    preferredTheme: JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT
): Int {
    // The default SYSTEM_DEFAULT follows the device night mode, so callers that pass no theme get
    // the system setting.
    return if (this.isDarkModeEnabled(preferredTheme)) this.getWLColor(darkColorName) else this.getWLColor(
        lightColorName
    )
}

@ColorInt
fun Context.getWLColor(@StringRes colorName: Int): Int {
    return try {
        // A non-empty resolved value is parsed directly. When it is empty, the bundled resource
        // text is parsed instead. Any exception from either step returns Color.TRANSPARENT rather
        // than propagating. For example, #80FF0000 parses to a half-transparent red, while
        // unparseable text yields transparent.
        val themeColor: String = this.getWhiteLabelString(colorName)
        if (themeColor != "") Color.parseColor(themeColor) else Color.parseColor(this.getString(
            colorName
        ))
    } catch (e: Exception) {
        Color.TRANSPARENT
    }
}

fun Context.getThemedDrawable(
    @DrawableRes darkColorName: Int,
    @DrawableRes lightColorName: Int,
    preferredTheme: JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT
): Drawable? {
    // Both ids are drawable resources, loaded with a null theme; the nullable result is passed
    // through unchanged.
    return if (this.isDarkModeEnabled(preferredTheme)) ResourcesCompat.getDrawable(this.resources, darkColorName, null)
    else ResourcesCompat.getDrawable(this.resources, lightColorName, null)
}

fun Context.getThemedWhiteLabelString(
    @StringRes darkComponent: Int,
    @StringRes lightComponent: Int,
    preferredTheme: JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT
): String {
    // Makes the same theme choice as getColor but returns the resolved text unparsed.
    return if (this.isDarkModeEnabled(preferredTheme)) this.getWhiteLabelString(darkComponent) else this.getWhiteLabelString(
        lightComponent
    )
}

fun Context.getWLThemeComponent(
    @StringRes darkComponent: Int,
    @StringRes lightComponent: Int
): String {
    // Reads only the device night mode and takes no preferred theme, so an app-selected theme does
    // not affect the result.
    return if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) this.getWhiteLabelString(
        darkComponent
    ) else this.getWhiteLabelString(lightComponent)
}

fun Context.isDarkModeEnabled(
    preferredTheme: JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT
): Boolean {
    // An explicit theme overrides the system: only DARK returns true, and any other non-default
    // value returns false whatever the device setting. With SYSTEM_DEFAULT, the uiMode night bits
    // decide.
    return if (preferredTheme == JalteZoSDKThemeInternal.SYSTEM_DEFAULT) {
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    } else {
        preferredTheme == JalteZoSDKThemeInternal.DARK
    }
}

fun Context.setLocale(lang: String?) {
    // A null or empty lang leaves both the default locale and the resources untouched.
    if (lang != null && lang.isNotEmpty()) {
        val myLocale = Locale(lang)
        // Changes the process-wide default Locale, not just this context, so Locale-dependent
        // formatting elsewhere follows it too.
        Locale.setDefault(myLocale)
        val config = this.resources.configuration
        config.setLocale(myLocale)
        // Writes the modified configuration back to this context's resources, so later getString
        // calls and white-label fallbacks return text in the new language.
        this.resources.updateConfiguration(config, this.resources.displayMetrics)
    }
}

/**
 * Shows a single-button message dialog. The default actionLabel is resolved at call time, before
 * the dialog is built.
 */
fun Context.showInfoDialog(
    title: String,
    message: String,
    actionLabel: String = getWhiteLabelString(R.string.ok),
    onAction: (() -> Unit)? = null
) {
    Log.recordMethod()
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_info)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    val txtTitle = dialog.findViewById<TextView>(R.id.txt_title)!!
    txtTitle?.text = title
    val txtMessage = dialog.findViewById<TextView>(R.id.txt_message)!!
    txtMessage?.text = message
    // Because the dialog is not cancelable, the action button is the only way to close it.
    dialog.setCancelable(false)
    val btnAction = dialog.findViewById<MaterialButton>(R.id.btn_action)!!
    btnAction?.run {
        // Colors follow the system night mode here, not any app-chosen theme. The stroke reuses
        // the background color, so the border matches the fill.
        setTextColor(getPrimaryTextColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
        setBackgroundColor(getPrimaryBackgroundColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
        strokeColor = ColorStateList.valueOf(getPrimaryBackgroundColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
        text = actionLabel
    }
    btnAction?.setOnClickListener {
        // Dismisses before invoking onAction, so the callback runs with this dialog already
        // closing.
        dialog.dismiss()
        onAction?.invoke()
    }
    dialog.show()
}

/**
 * Builds the same single-button dialog as showInfoDialog, but with a different layout, and it
 * leaves cancelability at the Dialog default.
 */
fun Context.showInfoLoginDialog(
    title: String,
    message: String,
    actionLabel: String = getWhiteLabelString(R.string.ok),
    onAction: (() -> Unit)? = null
) {
    Log.recordMethod()
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_info_login)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    val txtTitle = dialog.findViewById<TextView>(R.id.txt_title)!!
    txtTitle.text = title
    val txtMessage = dialog.findViewById<TextView>(R.id.txt_message)!!
    txtMessage.text = message
    // Drops all loaded white-label string overrides.
    WhiteLabel.strings.clear()
    // Because the overrides were just cleared, the button colors below come from the bundled
    // resources. The title, message and actionLabel were already resolved by the caller.
    val btnAction = dialog.findViewById<MaterialButton>(R.id.btn_action)!!
    btnAction.setTextColor(this.getPrimaryTextColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnAction.setBackgroundColor(this.getPrimaryBackgroundColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnAction.strokeColor = ColorStateList.valueOf(this.getPrimaryBackgroundColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnAction.text = actionLabel
    btnAction.setOnClickListener {
        dialog.dismiss()
        onAction?.invoke()
    }
    dialog.show()
}

/**
 * Two-button dialog: confirm uses the secondary colors and cancel uses the primary ones, both
 * resolved with the system night mode.
 */
fun Context.showConfirmationDialog(
    title: String,
    message: String,
    confirmLabel: String = getWhiteLabelString(R.string.ok),
    cancelLabel: String = getWhiteLabelString(R.string.cancel),
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    Log.recordMethod()
    val dialog = Dialog(this)
    // When cancelable is true, a back press closes the dialog without calling onCancel; only
    // onDismiss runs then.
    dialog.setCancelable(cancelable)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_confirmation)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    val txtTitle = dialog.findViewById<TextView>(R.id.txt_title)!!
    txtTitle.text = title
    val txtMessage = dialog.findViewById<TextView>(R.id.txt_message)!!
    txtMessage.text = message
    val btnConfirm = dialog.findViewById<MaterialButton>(R.id.btn_confirm)!!

    btnConfirm.setTextColor(this.getSecondaryTextColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnConfirm.setBackgroundColor(this.getSecondaryBackgroundColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnConfirm.strokeColor =
        ColorStateList.valueOf(this.getSecondaryBackgroundColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnConfirm.text = confirmLabel
    btnConfirm.setOnClickListener {
        dialog.dismiss()
        onConfirm?.invoke()
    }
    val btnCancel = dialog.findViewById<MaterialButton>(R.id.btn_cancel)!!
    btnCancel.setTextColor(this.getPrimaryTextColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnCancel.setBackgroundColor(this.getPrimaryBackgroundColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnCancel.strokeColor =
        ColorStateList.valueOf(this.getPrimaryBackgroundColor(preferredTheme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT))
    btnCancel.text = cancelLabel
    btnCancel.setOnClickListener {
        dialog.dismiss()
        onCancel?.invoke()
    }
    // Fires on every close, including after either button, since both call dismiss(). It is the
    // only hook that also covers a back-press close.
    dialog.setOnDismissListener {
        onDismiss?.invoke()
    }
    dialog.show()
}


/**
 * Hides the soft keyboard for the window that view belongs to. The view only supplies the window
 * token, and a detached view has none.
 */
fun Context.hideKeyboard(view: View) {
    Log.recordMethod()
    val imm: InputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
