/*
 * Shows the settings menu as a list and turns each tap into a call on the Koin-injected
 * SettingsVM, then reacts to the view model's LiveData events with toasts, a progress indicator,
 * alerts or navigation. onCreateView binds rv first, and onViewCreated then builds the menu and
 * starts observing. Account deletion goes through a balance check, a navigation event, a
 * confirmation dialog and finally deleteAccount. A cleanupEvent clears the back stack and restarts
 * HomeActivity.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.SessionManager
import unnamed.SettingsMenuAdapter
import unnamed.SettingsMenuItem
import unnamed.SettingsMenuItems
import unnamed.SpacingDecoration
import unnamed.genericToast
import unnamed.showAlert
import unnamed.toggleProgress

class SettingFragment : BaseFragment() {

    val viewModel by viewModel<SettingsVM>()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rv: RecyclerView

    fun setupMenuItems() {
        rv.adapter = SettingsMenuAdapter(SettingsMenuItems.getMenuItems()) { menuItem ->
            when (menuItem) {
                SettingsMenuItem.Logout -> {
                    viewModel.logOut()
                }

                SettingsMenuItem.MapType -> {
                    viewModel.onMapTypeClicked()
                }

                SettingsMenuItem.DeleteAccount -> {
                    // An outstanding balance blocks account deletion
                    SessionManager.getInstance().user?.customer?.wallet?.balance?.amount?.let {
                        // Because the amount goes through toFloat, any positive balance such as
                        // 0.01 shows the warning. A zero amount, or a null anywhere along the
                        // chain, goes straight to the confirmation path.
                        if (it.toFloat() > 0f) {
                            viewModel.showError(getString(R.string.account_deletion_outstanding_warning_message))
                        } else viewModel.onNavigationRequested()
                    } ?: viewModel.onNavigationRequested()
                }

                else -> {
                    // Any menu item other than these three throws IllegalStateException when
                    // tapped.
                    error("not implemented menu item")
                }
            }
        }
        rv.addItemDecoration(SpacingDecoration(4, false))
    }

    private fun observeData() {
        // The bound references capture requireContext() once, when the observers are registered.
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.cleanupEvent.observe(viewLifecycleOwner) {
            // Clearing the stack and finishing before starting HomeActivity with null leaves no
            // earlier screen to return to.
            getNavigationController().resetBackStack()
            getNavigationController().finish()
            HomeActivity.start(requireContext(), null)
        }

        viewModel.mapTypeEvent.observe(viewLifecycleOwner) {
            this.getNavigationController().pushFragment(
                SettingsMenuItem.MapType.fragment, true, SettingsMenuItem.MapType.titleRes?.let { getString(it) } ?: "")
        }
        // This event does not navigate here; it only opens the delete confirmation.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            showDeleteConfirmation()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                requireContext().showAlert(
                    message = it,
                    title = getString(R.string.app_name)
                )
            } ?: viewModel.showError(getString(R.string.data_unavail))
        }
    }

    override fun getScreenName(): String {
        return "SettingFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // The !! throws if rv_menu is absent from fragment_setting.
        rv = view.findViewById(R.id.rv_menu)!!
        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenuItems()
        observeData()
    }

    private fun showDeleteConfirmation() {
        requireContext().showAlert(
            message = getString(R.string.account_deletion_warning_message),
            title = getString(R.string.app_name),
            cancellable = true
        ) { _, _ ->
            viewModel.deleteAccount()
        }
    }
}
