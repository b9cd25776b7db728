package unnamed

import com.stepstone.stepper.BlockingStep

/**
 * A step of the registration steppers (StepperFlow): a fragment that decides itself when the
 * stepper moves on, under the names the flows use.
 */
typealias RegistrationStep = BlockingStep

typealias StepperStep = BlockingStep
