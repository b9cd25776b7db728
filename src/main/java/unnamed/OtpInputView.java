package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

/**
 * Field for the one-time code that the sign-in screens send by SMS or e-mail: digits only, at most
 * {@link #OTP_LENGTH} of them. Every change of the text is reported to the {@link OtpListener} as
 * {@code onOtpCleared} (and drops the invalid mark), and a code that reaches the full length also as
 * {@code onOtpComplete}. {@link #markInvalid()} tints the field as wrong until the next change.
 */
public class OtpInputView extends AppCompatEditText {

    /** Length of the codes the backend sends (EnterOtpActivity accepts six characters or more). */
    public static final int OTP_LENGTH = 6;

    @Nullable
    private OtpListener otpListener;
    @Nullable
    private ColorStateList normalTint;
    private boolean invalid;

    public OtpInputView(Context context) {
        this(context, null);
    }

    public OtpInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public OtpInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        normalTint = ViewCompat.getBackgroundTintList(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearInvalid();
                OtpListener listener = otpListener;
                if (listener == null) {
                    return;
                }
                listener.onOtpCleared();
                if (s != null && s.length() == OTP_LENGTH) {
                    listener.onOtpComplete(s.toString());
                }
            }
        });
    }

    public void setOtpListener(@Nullable OtpListener listener) {
        this.otpListener = listener;
    }

    /** The code typed so far, or null when the field has no text. */
    @Nullable
    public String getOtp() {
        Editable text = getText();
        return text == null ? null : text.toString();
    }

    /** Puts {@code otp} into the field (an empty string empties it), cursor at the end. */
    public void setOTP(@Nullable String otp) {
        setText(otp == null ? "" : otp);
        Editable text = getText();
        setSelection(text == null ? 0 : text.length());
    }

    /** Empties the field and drops the invalid mark. */
    public void clearOtp() {
        setOTP("");
        clearInvalid();
    }

    /** Shows the code as wrong (red tint) until the user changes it. */
    public void markInvalid() {
        invalid = true;
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.RED));
    }

    public boolean isInvalid() {
        return invalid;
    }

    private void clearInvalid() {
        if (invalid) {
            invalid = false;
            ViewCompat.setBackgroundTintList(this, normalTint);
        }
    }
}
