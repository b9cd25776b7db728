/*
 * Shows a "how contracts work" screen. Its data-bound layout takes an optional vehicle and value
 * from the fragment arguments. The button returns to the previous screen. `binding` is assigned in
 * `onCreateView`, so it must run before `onViewCreated` reads it.
 */
package ae.velvolix.lease.fragments

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.datamodel.CategoryVehicle
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import unnamed.FragContractWorkBinding

class ContractWorkFragment : BaseFragment() {

    lateinit var binding: FragContractWorkBinding

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_contract_work, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = getString(R.string.how_contracts_work)
        // Lets links inside the body text respond to taps.
        binding.bodyText.movementMethod = LinkMovementMethod.getInstance()
        arguments?.let {
            // Keys that are absent leave the binding variables unset. A value of another type
            // makes the cast throw.
            if(it.containsKey("model_item")) {
                binding.modelItem = it["model_item"] as CategoryVehicle?
            }
            if(it.containsKey("value")) {
                binding.value = it["value"] as String?
            }
        }
        binding.button.setOnClickListener {
            getNavigator().navigateBack()
        }
    }

    /**
     * Returns false on every call, whatever the screen state.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * A fixed name string, independent of the arguments.
     */
    override fun getScreenName(): String {
        return "ContractWorkFragment"
    }

}
