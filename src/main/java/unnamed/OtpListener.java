package unnamed;

import androidx.annotation.NonNull;

/**
 * Callbacks of {@link OtpInputView}, the one-time-code field of the sign-in screens.
 */
public interface OtpListener {

    /**
     * The user changed the code (typed, deleted or pasted): any error state shown for the previous
     * code no longer applies.
     */
    void onOtpCleared();

    /** The code has reached its full length; {@code otp} is the whole code. */
    void onOtpComplete(@NonNull String otp);
}
