package com.jaltezo.common.util.permissions

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Asks the user for runtime permissions on behalf of a screen:
 * `JalteZoPermissions.couldYouGive(fragment).permissionFor(permissions) { result -> }`.
 */
object JalteZoPermissions {
    fun couldYouGive(fragment: Fragment): PermissionRequest = PermissionRequest(fragment)

    class PermissionRequest(private val fragment: Fragment) {
        /**
         * Asks for the permissions; onResult gets each of them as granted or denied. A request is
         * a child fragment of the asking screen, since a screen past its creation can no longer
         * register for a result itself.
         */
        fun permissionFor(permissions: Array<String>, onResult: (PermissionResult) -> Unit) {
            // A request re-created with its screen (the screen turned while the dialog showed)
            // still waits for the dialog's answer: it takes the new callback instead of asking twice.
            val pending = fragment.childFragmentManager.findFragmentByTag(REQUEST_TAG) as? PermissionRequestFragment
            val request = pending ?: PermissionRequestFragment()
            request.permissions = permissions
            request.onResult = onResult
            if (pending == null) {
                fragment.childFragmentManager.beginTransaction().add(request, REQUEST_TAG).commitAllowingStateLoss()
            }
        }
    }

    private const val REQUEST_TAG = "jaltezo_permission_request"

    data class PermissionResult(val granted: List<String>, val denied: List<String>)

    /** A fragment without a view that asks once and removes itself with the answer. */
    class PermissionRequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var onResult: ((PermissionResult) -> Unit)? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { answers ->
            val granted = permissions.filter { answers[it] == true }
            onResult?.invoke(PermissionResult(granted, permissions.filter { it !in granted }))
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Re-created, it has asked already: the answer comes to the launcher, for the callback
            // that its screen hands over when it asks again (without one, it is only removed).
            if (savedInstanceState != null) return
            launcher.launch(permissions)
        }
    }
}
