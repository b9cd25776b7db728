/*
 * Wraps the dialog_custom_validation layout in an AlertDialog with no buttons that the user cannot
 * cancel, so it closes only when code dismisses it.
 */
package ae.velvolix.utils

import ae.velvolix.R
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class MyDialog : DialogFragment() {

    companion object {

    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with a null root because the dialog has no parent view yet, which
        // is why the lint warning is suppressed.
        val layout = requireActivity().layoutInflater.inflate(R.layout.dialog_custom_validation, null)
        val builder = AlertDialog.Builder(requireActivity()).create()
        builder.setView(layout)
        builder.setCancelable(false)
        // The fragment flag blocks back-press cancelling, and the dialog flags block taps outside
        // the dialog.
        isCancelable = false
        builder.setCanceledOnTouchOutside(false)
        return builder
    }
}
