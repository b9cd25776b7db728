// Stand-in for the Stepstone material-stepper library's step contract, implemented by step fragments.
package com.stepstone.stepper;

public interface Step {

    /** Null lets the stepper move on; an error keeps the step and is passed to {@link #onError}. */
    VerificationError verifyStep();

    /** Called each time this step becomes the shown one, once its view is up. */
    void onSelected();

    void onError(VerificationError error);
}
