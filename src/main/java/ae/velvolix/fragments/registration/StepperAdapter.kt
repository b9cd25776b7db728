/*
 * Supplies the registration stepper with its steps. A StepperFlow injected through Koin with the
 * vehicle and Saudi flags gives the step count and one factory per position. Each created step
 * that is a Fragment also gets its position as the "step_position" argument.
 */
package ae.velvolix.fragments.registration

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import unnamed.BundleFactory
import unnamed.FragmentArguments
import unnamed.KeyValuePair

class StepperAdapter     (
    fm: FragmentManager,
    context: Context,
    private val isVehicleRegistration: Boolean,
    private val isSaudi: Boolean
) : AbstractFragmentStepAdapter(fm, context), KoinComponent {
    /**
     * The flow is resolved lazily on first access, with the two constructor flags passed as Koin
     * parameters.
     */
    private val stepFlow: StepperFlow by inject {
        parametersOf(
            isVehicleRegistration,
            isSaudi
        )
    }

    override fun createStep(position: Int): Step {
        // The factory for this position is invoked and its result cast to Step; a result that is
        // not a Step throws ClassCastException.
        val fragment = stepFlow.steps.get(position)() as Step
        if (fragment is Fragment) {
            val args = BundleFactory.create(
                KeyValuePair.of("step_position", position)
            )
            FragmentArguments.attach(fragment, args)
        }
        return fragment
    }

    override fun getCount(): Int {
        return stepFlow.size
    }
}
