/*
 * Base for P2P authorization screens. When the view is created, it connects the view model's error
 * and loading streams to toasts and the progress indicator, then lets the subclass set up its
 * views. It also offers a delayed scroll-to-bottom helper and navigation home. The companion picks
 * the host or guest screen from the state's user type.
 */
package ae.velvolix.p2p.authorization

import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.p2p.model.P2PAuthorizationState
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import unnamed.Timber
import unnamed.genericToast
import unnamed.toggleProgress

abstract class BaseAuthorizationFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {

    val appboy: Appboy by inject()

    val logger: Timber.LogTree by inject()

    abstract val viewModel: BaseAuthorizationVM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before initViews runs, so they are already in place when subclass
        // setup starts.
        observeData()
        initViews()
    }

    open fun observeData(){
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)

        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
    }

    abstract fun initViews()

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the progress indicator when the view is torn down, so it does not stay on screen
        // if loading was still active.
        requireContext().toggleProgress(false)
    }

    fun NestedScrollView.scrollToBottomDelayed(
        child: ViewGroup
    ) {
        // Waits 250 ms before scrolling, which gives the child a chance to finish layout so its
        // bottom is up to date.
        postDelayed({
            this@BaseAuthorizationFragment.scrollToBottom(this, child)
        }, 250)
    }

    private fun scrollToBottom(nestedScrollView: NestedScrollView, child: ViewGroup) {
        // The scroll is skipped if the fragment stopped being visible during the delay.
        if (!isVisible) return
        nestedScrollView.smoothScrollTo(0, child.bottom)
    }

    fun openHomeActivity(){
        HomeActivity.launch(requireActivity())
    }

    companion object {
        fun newInstance(state: P2PAuthorizationState): BaseAuthorizationFragment<*> {
            return when(state.user){
                // An UNKNOWN user type has no screen, so creation fails instead of returning a
                // fragment.
                P2PAuthorizationState.User.UNKNOWN -> throw IllegalStateException("unknown user type")
                P2PAuthorizationState.User.HOST -> HostAuthorizationFragment()
                P2PAuthorizationState.User.GUEST -> GuestAuthorizationFragment()
            }.apply {
                // The state goes into the fragment arguments under "model_item", which Android
                // restores when the fragment is recreated. bundleOf requires a type that a Bundle
                // can hold.
                arguments = bundleOf("model_item" to state)
            }
        }
    }
}
