package unnamed

import ae.velvolix.localization.Language
import ae.velvolix.localization.LocaleManager

import android.app.Activity

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The language picker of the intro screens: a single-choice dialog over the languages offered in
 * the current country, each under its own (native) name, with the current one checked. Picking
 * another language closes the dialog and hands it to onSelected; picking the current one only
 * closes it.
 */
object LanguageSelector {
    @JvmStatic
    fun show(activity: Activity, localeManager: LocaleManager, onSelected: (Language) -> Unit) {
        val languages = localeManager.getLanguages()
        val current = localeManager.getLanguage()
        val names = languages.map { localeManager.getLanguageName(it) }.toTypedArray()
        MaterialAlertDialogBuilder(activity)
            .setTitle(localeManager.getTitle(current))
            .setSingleChoiceItems(names, languages.indexOf(current)) { dialog, which ->
                dialog.dismiss()
                val chosen = languages[which]
                if (chosen != current) onSelected(chosen)
            }
            .show()
    }
}
