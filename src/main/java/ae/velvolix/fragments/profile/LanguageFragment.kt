/*
 * Shows one switch per language state from the view model, lets the user pick a language, and on
 * continue either restarts the app through the splash screen or locks the drawer. onViewCreated
 * builds the switches from the current switchStates, wires their listeners, then observes
 * switchStates so every switch's checked flag follows the view model. A user tap is mapped back to
 * a language by the switch's position in the container. Switches must exist before listeners and
 * the observer are set, since both walk the switches list.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.activity.SplashActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.utils.requireValue
import ae.velvolix.widgets.EkarSwitch
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.LanguageBinding
import unnamed.LanguageViewModel
import unnamed.Logger2
import unnamed.SharedPrefs

internal class LanguageFragment : BaseBindingFragment<LanguageBinding>() {

    val viewModel by viewModel<LanguageViewModel>()
    private val logger: Logger2 by inject()

    /**
     * Built again for each new view in onViewCreated, so switchStates must already hold a value;
     * the views are added to switchesContainer in state order.
     */
    var switches: List<EkarSwitch> = emptyList()

    override fun createBinding(inflater: LayoutInflater) = LanguageBinding.inflate(inflater)

    /**
     * requireValue means switchStates must already hold a list. Each switch is inflated unattached
     * and then added right away, so its child index in the container equals its state index.
     */
    private fun createSwitches(): List<EkarSwitch> = viewModel.switchStates.requireValue()
        .map { state ->
            (layoutInflater.inflate(R.layout.item_language_switch, binding.switchesContainer, false) as EkarSwitch)
                .apply {
                    text = state.title
                    binding.switchesContainer.addView(this)
                }
        }

    fun bindListeners() {
        switches.forEach { toggle ->
            toggle.setOnCheckedChangeListener { switch, isChecked, isFromUser ->
                onSwitchCheckedChanged(switch, isChecked, isFromUser)
            }
        }

        binding.continueButton.setOnClickListener { v -> v.onContinueClicked() }
    }

    private fun onSwitchCheckedChanged(switch: EkarSwitch, isChecked: Boolean, isFromUser: Boolean) {
        logger.verbose("check! ${switch.text}: $isChecked from user=$isFromUser")
        // Only taps by the user act here. The observer's setCheckedProgrammatically calls are just
        // logged, so view model updates don't loop back into selectLanguage.
        if (isFromUser) {
            if (isChecked) {
                // This relies on container order matching state order. For example, the third
                // switch gives index 2 and so states[2].language.
                val index = binding.switchesContainer.indexOfChild(switch)
                val language = viewModel.switchStates.requireValue()[index].language
                viewModel.selectLanguage(language)
            } else {
                // The selected language cannot be unchecked by the user
                switch.setCheckedProgrammatically(true)
            }
        }
    }

    private fun View.onContinueClicked() {
        // If applySelectedLanguage returns true, the app restarts through the splash screen. If it
        // returns false, the fragment stays and the drawer is locked.
        if (viewModel.applySelectedLanguage()) {
            navigateToSplash()
        } else hostActivityInterface.setDrawerLocked(true)
    }

    fun observeStates() {
        viewModel.switchStates.observe(viewLifecycleOwner) { states ->
            logger.verbose("observed new states")
            // The states list must have at least as many entries as there are switches, because
            // each switch reads states[index].
            switches
                .forEachIndexed { index, switch ->
                    val state = states[index]
                    switch.setCheckedProgrammatically(state.checked)
                }
        }
    }

    override fun onBackPressed(): Boolean = false

    fun navigateToSplash() {
        SharedPrefs.storeValue("ekar_has_content_data", false)

        val intent = Intent(activity, SplashActivity::class.java)
        // The splash activity starts as a new task, and finishing the current activity removes
        // this screen so it is not returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
        requireActivity().finish()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("screen_language_change")
        // Switches are created first, because bindListeners and observeStates both walk this list.
        switches = createSwitches()
        bindListeners()
        observeStates()
    }
}
