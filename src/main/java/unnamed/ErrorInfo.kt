package unnamed

import com.stepstone.stepper.VerificationError

/** Why a step of a stepper may not be left: the stepper's VerificationError under the name the steps use. */
typealias ErrorInfo = VerificationError
