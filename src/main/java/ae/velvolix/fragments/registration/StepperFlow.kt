package ae.velvolix.fragments.registration

import com.stepstone.stepper.Step

/**
 * The steps of one registration flow, in order. Each entry builds a fresh step fragment; size is
 * the number of entries.
 */
interface StepperFlow {
    val steps: List<() -> Step>

    val size: Int
        get() = steps.size
}
