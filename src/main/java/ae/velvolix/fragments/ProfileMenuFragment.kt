package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.activity.OtpActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.IncompleteItem
import ae.velvolix.datamodel.ProfileMenuItems
import ae.velvolix.datamodel.ProfileMenuResponse
import ae.velvolix.fragments.profile.LanguageFragment
import ae.velvolix.fragments.profile.SettingFragment
import ae.velvolix.fragments.validation.ProfileCompleteFragment
import ae.velvolix.utils.collectOn
import ae.velvolix.utils.genericToast
import ae.velvolix.viewmodels.ProfileMenuViewModel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Job

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.DeepLinkHandler
import unnamed.FragmentProfileMenuBinding
import unnamed.ProfileMenuBuilder

/**
 * The profile menu: the customer's header, the "incomplete" cards (profile verification, payment)
 * and the server-driven menu sections (GET menu/profile). Rows open what their url names through
 * the app's deep links (web addresses open in the browser); sign-out, account deletion and the
 * notification switch are handled here.
 *
 * Arguments: "vertical_type" (VerticalType), the vertical the menu was opened from.
 */
class ProfileMenuFragment : BaseFragment() {

    private val viewModel: ProfileMenuViewModel by viewModel()
    private val deepLinkHandler: DeepLinkHandler by inject()

    private var binding: FragmentProfileMenuBinding? = null
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentProfileMenuBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { loading ->
            binding?.pbLoader?.visibility = if (loading == true) View.VISIBLE else View.GONE
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { context.genericToast(it) })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { context.genericToast(it) })
        // Sign-out and account deletion end here: the session is gone, so the sign-in screen
        // replaces the whole task.
        viewModel.cacheClearedEvent.observe(viewLifecycleOwner, Observer {
            val activity = activity ?: return@Observer
            OtpActivity.launchClearTask(activity)
            activity.finish()
        })
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer { loadMenu() })
        loadMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob = null
        binding = null
    }

    /**
     * Reloads the menu, e.g. after the notification permission changed or a vertical message
     * arrived while this screen is shown.
     */
    fun refreshProfile() {
        if (view != null) viewModel.refresh()
    }

    private fun loadMenu() {
        loadJob?.cancel()
        binding?.pbLoader?.visibility = View.VISIBLE
        loadJob = viewModel.profileMenuFlow.collectOn(viewLifecycleOwner) { response ->
            binding?.pbLoader?.visibility = View.GONE
            showMenu(response)
        }
    }

    private fun showMenu(response: ProfileMenuResponse?) {
        val b = binding ?: return
        val data = response?.data
        if (data == null) {
            // A failed request carries the exception message; none gives the generic text.
            context.genericToast(response?.component1()?.takeIf { it.isNotEmpty() })
            return
        }
        val customer = data.customer
        b.tvName.text = customer?.name.orEmpty()
        b.tvPhone.text = customer?.phoneNumber.orEmpty()
        b.tvEmail.text = customer?.emailAddress.orEmpty()
        b.tvCredits.text = customer?.credits.orEmpty()
        b.tvCredits.visibility = if (customer?.credits.isNullOrEmpty()) View.GONE else View.VISIBLE

        val builder = ProfileMenuBuilder(requireContext())
        val incomplete = data.incompleteItems?.items.orEmpty()
        b.tvIncompleteTitle.text = data.incompleteItems?.title.orEmpty()
        b.tvIncompleteTitle.visibility =
            if (incomplete.isEmpty() || data.incompleteItems?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        builder.addIncompleteItems(incomplete, false, b.incompleteItemsContainer) { item ->
            onIncompleteItemClicked(item)
        }
        // The profile row carries a badge while something of the profile is still incomplete.
        val showProfileBadge = incomplete.any { it.id == "profile" }
        builder.addMenuSections(requireActivity(), b.menuContainer, showProfileBadge, data.menu) { item ->
            onMenuItemClicked(item)
        }
    }

    private fun onIncompleteItemClicked(item: IncompleteItem) {
        viewModel.trackEvent("cta_incomplete_${item.id}")
        if (item.id == "profile") {
            // The checklist of the vertical the menu was opened for ("vertical_type", car share when
            // none): each check opens its verification screen.
            hostActivityInterface.onFragmentAttached(ProfileCompleteFragment().apply {
                arguments = Bundle(this@ProfileMenuFragment.arguments ?: Bundle())
            }, true)
        } else {
            hostActivityInterface.onFragmentAttached(ProfilePaymentMethodsFragment(), true)
        }
    }

    private fun onMenuItemClicked(item: ProfileMenuItems) {
        viewModel.trackEvent("cta_${item.id}")
        when (item.id) {
            "log_out" -> confirm(item) { viewModel.logOut() }
            "delete_account" -> confirm(item) { viewModel.deleteAccount() }
            // The row's switch reflects the system setting: asking again (or the settings
            // snackbar) goes through the host, which refreshes this screen with the answer.
            "notification" -> (activity as? BaseActivity)?.processNotificationPermission()
            // Rows with screens of their own and no deep link.
            "language" -> hostActivityInterface.onFragmentAttached(LanguageFragment(), true)
            "settings" -> hostActivityInterface.onFragmentAttached(SettingFragment(), true)
            else -> openUrl(item.url)
        }
    }

    private fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        val activity = activity as? AppCompatActivity ?: return
        if (uri.scheme == "http" || uri.scheme == "https") {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                context.genericToast(null)
            }
        } else {
            deepLinkHandler.dispatchDeepLink(activity, uri, null)
        }
    }

    private fun confirm(item: ProfileMenuItems, action: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(item.title)
            .setMessage(item.description)
            .setPositiveButton(R.string.yes) { _, _ -> action() }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
