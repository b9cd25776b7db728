/*
 * Supplies the flow's steps as constructors, login details before phone verification.
 */
package ae.velvolix.fragments.registration

import unnamed.StepperStep

class UaeStepperFlow : StepperFlow {

    override val steps = listOf<() -> StepperStep>(
        ::LoginDetailFragment,
        ::PhoneVerificationFragment
    )
}
