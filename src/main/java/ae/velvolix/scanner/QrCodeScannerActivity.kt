package ae.velvolix.scanner

import ae.velvolix.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Reads the code printed on a car's (or vendor's) QR sticker and returns it to the caller as the
 * "qr_code" extra with RESULT_OK; leaving the screen returns RESULT_CANCELED. The build has no
 * camera barcode decoder, so the code is typed in (the sticker shows it beneath the QR image).
 * Callers may pass "vscAction" (start or end of a trip); the screen reads the same either way.
 */
class QrCodeScannerActivity : AppCompatActivity() {

    private lateinit var codeInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (24 * resources.displayMetrics.density).toInt()
        codeInput = EditText(this).apply {
            id = R.id.et_qr_code
            hint = "QR code"
            inputType = InputType.TYPE_CLASS_TEXT
            setSingleLine()
        }
        val submit = Button(this).apply {
            id = R.id.btn_submit
            setText(R.string.submit)
            setOnClickListener { submitCode() }
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(codeInput, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(submit, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)
        setResult(Activity.RESULT_CANCELED)
    }

    private fun submitCode() {
        val code = codeInput.text.toString().trim()
        if (code.isEmpty()) {
            codeInput.error = getString(R.string.data_unavail)
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("qr_code", code))
        finish()
    }
}
