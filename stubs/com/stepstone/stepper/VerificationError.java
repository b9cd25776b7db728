// Stand-in for the Stepstone material-stepper library's step verification error.
package com.stepstone.stepper;

public class VerificationError {

    private final String message;

    public VerificationError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
