// Stand-in for the Stepstone material-stepper library's step that decides itself when to move on.
package com.stepstone.stepper;

/** The stepper only moves when the step calls the callback it was handed. */
public interface BlockingStep extends Step {

    void onNextClicked(StepperLayout.OnNextClickedCallback callback);

    void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback);

    void onBackClicked(StepperLayout.OnBackClickedCallback callback);
}
