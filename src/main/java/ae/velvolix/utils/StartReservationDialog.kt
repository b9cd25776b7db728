package ae.velvolix.utils

import ae.velvolix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Asks the user to check the car's plate before a station-based booking: shows the plate, and
 * hands Confirm and Cancel to the [Listener] (which dismisses the dialog). Subclasses may bring
 * their own layout; the plate and the two buttons are looked up by id and skipped where absent.
 */
open class StartReservationDialog : DialogFragment() {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    private var licensePlate: String = ""
    private var listener: Listener? = null

    fun setLicensePlate(plate: String) {
        licensePlate = plate
        view?.findViewById<TextView>(R.id.tv_license_plate)?.text = plate
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_start_reservation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_license_plate)?.text = licensePlate
        view.findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            listener?.onConfirm() ?: dismiss()
        }
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            listener?.onCancel() ?: dismiss()
        }
    }
}
