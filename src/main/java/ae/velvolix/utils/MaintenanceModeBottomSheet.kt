/*
 * Shows a maintenance notice as a bottom sheet with a rounded background and no dimming behind it.
 * The view binding is created in onCreateView and cleared in onDestroyView, so the sheet's content
 * can only be touched between those two callbacks. The background and text are set in
 * onViewCreated. The dimming is removed in onStart, once the dialog has a window.
 */
package ae.velvolix.utils

import ae.velvolix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.AppSession
import unnamed.MaintenanceBottomSheetBinding
import androidx.core.content.ContextCompat

/**
 * Bottom sheet that fills its description and note from AppSession.maintenanceInfo
 * when those values are present.
 */
class MaintenanceModeBottomSheet : BottomSheetDialogFragment() {

    companion object {

    }

    private var _binding: MaintenanceBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = MaintenanceBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // By the time super.onStart returns, the dialog is showing and its window exists, so
        // clearing the flag here keeps the content behind the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.rounded_bottom_sheet)
        // When maintenanceInfo or a field is null, the text from the layout stays as it is.
        AppSession.maintenanceInfo?.newUserMaintenanceModeDescription?.let { description -> binding.descriptionText.text = description }
        AppSession.maintenanceInfo?.newUserMaintenanceModeMessage?.let { note -> binding.noteText.text = note }
    }
}
