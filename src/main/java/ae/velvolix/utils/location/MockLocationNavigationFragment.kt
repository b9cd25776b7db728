/*
 * Lets the user choose a mock location by opening the location chooser as soon as this fragment's
 * view exists and waiting for the chooser's fragment result. Both sides key the result by the
 * chooser's simple class name, and the bundle carries the chosen Location under the Location class
 * name. The listener stores that value and then relaunches the app through SplashActivity.
 */
package ae.velvolix.utils.location

import ae.velvolix.activity.SplashActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.fragments.SimpleLocationChooserFragment
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import org.koin.android.ext.android.inject
import unnamed.MockLocationHelper
import unnamed.FragmentMockLocationNavigationBinding

class MockLocationNavigationFragment : DrawerItemBaseFragment() {
    private lateinit var binding: FragmentMockLocationNavigationBinding
    /**
     * Koin resolves this lazily, so the helper is first looked up when the result listener runs.
     */
    private val locationStore: MockLocationHelper by inject()
    override fun getScreenName(): String {
        return "MockLocationNavigationFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMockLocationNavigationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the chosen location as the mock location, then restarts the app from the splash screen
        setFragmentResultListener(SimpleLocationChooserFragment::class.simpleName!!) { _, bundle ->
            val location = bundle.getParcelable(Location::class.java.name) as Location?
            locationStore.setMockLocation(location)
            // finish() only schedules the close, so the fragment is still attached and can start
            // SplashActivity on the next line.
            requireActivity().finish()
            startActivity(Intent(requireContext(), SplashActivity::class.java))
        }
        // The chooser is shown through the host activity, and its result comes back to the
        // listener registered above.
        hostActivityInterface.showFragment(SimpleLocationChooserFragment(),true)
    }
}
