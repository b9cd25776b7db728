/*
 * Defines a stepper flow whose single step is LoginDetailFragment, supplied as a constructor
 * reference.
 */
package ae.velvolix.fragments.registration

import unnamed.RegistrationStep

class KsaStepperFlow : StepperFlow {
    override val steps: List<() -> RegistrationStep> = listOf(
        ::LoginDetailFragment
    )
}
