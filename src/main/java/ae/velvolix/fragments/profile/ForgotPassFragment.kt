/*
 * Runs a two-step password recovery screen. First the user enters an email, and
 * requestPasswordReset asks the server to start a reset. If the server returns the success code,
 * the same views switch to PIN and new-password entry. submitNewPassword then validates those
 * fields and passes them to resetPassword, which opens ForgotPassSuccessFragment on success. The
 * current step is held only in the visibility of pinPassLayout and userNameLayout, and both
 * onClick and onBackPressed branch on it.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import unnamed.Analytics
import retrofit2.Call
import retrofit2.Callback
import unnamed.ApiClient
import retrofit2.Response
import unnamed.AuthResponse
import unnamed.AppUtils
import unnamed.FormatHelper
import unnamed.LoadingDialogHelper
import unnamed.ToastUtils

/**
 * Views are bound in onCreateView, so no lateinit field may be touched before that runs;
 * onViewCreated and onActivityCreated rely on this order.
 */
class ForgotPassFragment : BaseFragment(), View.OnClickListener {

    lateinit var resetButton: Button
    lateinit var titleView: TextView
    lateinit var hintView: TextView
    lateinit var userNameLayout: TextInputLayout
    lateinit var pinLayout: TextInputLayout
    lateinit var passwordLayout: TextInputLayout
    /**
     * Container for the PIN and password fields; GONE means the email step and VISIBLE means the
     * PIN step.
     */
    lateinit var pinPassLayout: LinearLayout


    /**
     * Sends the email asynchronously; the screen moves to the PIN step only when the callback
     * finds the success code in the response body.
     */
    fun requestPasswordReset(email: String) {
        // Checked before the dialog is shown, so an offline tap leaves no loading dialog open.
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        LoadingDialogHelper.show(activity)
        val call = ApiClient.service().forgotPassword(email)
        call.enqueue(object : Callback<AuthResponse?> {
            override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                try {
                    // Hidden first so the dialog is dismissed even if a later step in this block
                    // throws.
                    LoadingDialogHelper.hide()
                    ToastUtils.showError(t)
                    // The email is added to the fragment's shared eventProperties before each
                    // outcome event; onClick and resetPassword write to the same object.
                    eventProperties.addProperty("email", email)
                    Analytics.logEvent("cta_forgot_password_failure", eventProperties)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onResponse(call: Call<AuthResponse?>, response: Response<AuthResponse?>) {
                try {
                    LoadingDialogHelper.hide()
                    // Retrofit gives a null body for a non-2xx status or an empty body, so the
                    // else branch falls back to the error body.
                    var res = response.body()
                    eventProperties.addProperty("email", email)
                    if (res != null) {
                        // Only this exact code string counts as success; any other code shows the
                        // server's message and keeps the email step.
                        if (res.code() == "NIM-0") {
                            Analytics.logEvent("cta_forgot_password_success", eventProperties)
                            userNameLayout.clearFocus()
                            pinLayout.error = null
                            passwordLayout.error = null
                            // Hiding the email field and showing the PIN panel is what moves the
                            // screen to step two. The email text stays in the hidden field and is
                            // read again by submitNewPassword.
                            userNameLayout.visibility = View.GONE
                            pinPassLayout.visibility = View.VISIBLE
                            titleView.text = getString(R.string.change_password)
                            hintView.text = getString(R.string.change_password_hint)
                            resetButton.text = getString(R.string.change_password)
                        } else {
                            Analytics.logEvent("cta_forgot_password_failure", eventProperties)
                            ToastUtils.showMessage(res.message())
                        }
                    } else {
                        Analytics.logEvent("cta_forgot_password_failure", eventProperties)
                        if (response.errorBody() != null) {
                            val gson = Gson()
                            // Error bodies are parsed as the same AuthResponse shape through a
                            // TypeToken subclass.
                            val type: Type = ForgotPassResponseType().type
                            try {
                                // An IOException from reading the body leaves res null, which
                                // leads to the generic message, while malformed JSON escapes to
                                // the outer catch.
                                res = gson.fromJson(response.errorBody()!!.string(), type)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        if (res != null) {
                            ToastUtils.showMessage(res.message())
                        } else {
                            ToastUtils.showMessage(R.string.data_unavail)
                        }
                    }
                } catch (e: Exception) {
                    // Any other exception, including a malformed error body, ends with the generic
                    // no-data message and a failure event.
                    e.printStackTrace()
                    ToastUtils.showMessage(R.string.data_unavail)
                    Analytics.logEvent("cta_forgot_password_failure", eventProperties)
                }
            }
        })
    }

    /**
     * Same dialog, analytics and error-body handling as requestPasswordReset, but it sends email,
     * PIN and new password, and success navigates away instead of changing views.
     */
    fun resetPassword(email: String, pin: String, password: String) {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        LoadingDialogHelper.show(activity)
        val call = ApiClient.service().resetPassword(email, pin, password)
        call.enqueue(object : Callback<AuthResponse?> {
            override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                try {
                    LoadingDialogHelper.hide()
                    ToastUtils.showError(t)
                    eventProperties.addProperty("email", email)
                    Analytics.logEvent("cta_reset_password_failure", eventProperties)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onResponse(call: Call<AuthResponse?>, response: Response<AuthResponse?>) {
                try {
                    LoadingDialogHelper.hide()
                    var res = response.body()
                    eventProperties.addProperty("email", email)
                    if (res != null) {
                        // Only the exact success code leads on; other codes show the server
                        // message and leave the entered PIN and password in place.
                        if (res.code() == "NIM-0") {
                            Analytics.logEvent("cta_reset_password_success", eventProperties)
                            navigator.navigateTo(ForgotPassSuccessFragment())
                        } else {
                            Analytics.logEvent("cta_reset_password_failure", eventProperties)
                            ToastUtils.showMessage(res.message())
                        }
                    } else {
                        Analytics.logEvent("cta_reset_password_failure", eventProperties)
                        if (response.errorBody() != null) {
                            val gson = Gson()
                            // ResetPassResponseType resolves to the same AuthResponse type as
                            // ForgotPassResponseType.
                            val type: Type = ResetPassResponseType().type
                            try {
                                res = gson.fromJson(response.errorBody()!!.string(), type)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        if (res != null) {
                            ToastUtils.showMessage(res.message())
                        } else {
                            ToastUtils.showMessage(R.string.data_unavail)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showMessage(R.string.data_unavail)
                    Analytics.logEvent("cta_reset_password_failure", eventProperties)
                }
            }
        })
    }


    /**
     * Validates in a fixed order and stops at the first failure, so only one field shows an error
     * at a time, and each error is cleared once its field passes. The email comes from the hidden
     * username field, which still holds the step-one address.
     */
    fun submitNewPassword() {
        val email = userNameLayout?.editText?.text.toString().trim()
        if (!FormatHelper.isValidEmail(email)) {
            userNameLayout?.error = getString(R.string.err_enter_valid_mail)
            return
        }
        userNameLayout?.error = null

        // Trimmed first, so a PIN made only of spaces counts as empty.
        val pin = pinLayout?.editText!!.text.toString().trim()
        if (TextUtils.isEmpty(pin)) {
            pinLayout?.error = getString(R.string.err_enter_otp_pin)
            return
        }
        pinLayout?.error = null

        val password = passwordLayout?.editText!!.text.toString().trim()
        if (TextUtils.isEmpty(password)) {
            passwordLayout?.error = getString(R.string.err_enter_new_password)
            return
        }
        passwordLayout?.error = null

        // Length is counted after trimming: " abc12 " becomes "abc12", which has 5 characters and
        // is rejected, while "abc123" passes.
        if (password.length < 6) {
            passwordLayout?.error = getString(R.string.err_min_character)
            return
        }
        passwordLayout?.error = null

        resetPassword(email, pin, password)
    }



    /**
     * The click listener is attached here, after onCreateView has bound resetButton.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        resetButton.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Which screen event is logged depends on the panel's visibility at view creation,
            // which comes from the inflated layout.
            if (pinPassLayout.isVisible) {
                //PIN is visible
                Analytics.logEvent("screen_reset_password")
            } else {
                Analytics.logEvent("screen_forgot_password")
            }
            // Prefills the email from the "email" argument, or with empty text when there is no
            // argument.
            userNameLayout.editText?.let { editText ->
                editText.setText(arguments?.getString("email") ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In the PIN step, back restores the step-one texts, empties all three inputs and returns
     * true. In the email step it returns false.
     */
    override fun onBackPressed(): Boolean {
        if (userNameLayout.visibility == View.GONE) {
            try {
                userNameLayout.visibility = View.VISIBLE
                pinPassLayout.visibility = View.GONE
                titleView.text = getString(R.string.reset_pass)
                hintView.text = getString(R.string.reset_pass_hint)
                resetButton.text = getString(R.string.request_password)
                pinLayout.editText?.setText("")
                passwordLayout.editText?.setText("")
                // The email is cleared too, so the user must type it again before requesting a new
                // PIN.
                userNameLayout.editText?.setText("")
                passwordLayout.clearFocus()
                pinLayout.clearFocus()
                userNameLayout.clearFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        } else {
            return false
        }
    }

    /**
     * The panel's visibility picks the step. GONE checks the email and sends the PIN request, and
     * VISIBLE hands off to submitNewPassword, which does its own checks. INVISIBLE does nothing.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.btn_reset) {
            if (pinPassLayout.visibility == View.GONE) {
                val email = userNameLayout?.editText!!.text.toString().trim()
                if (!FormatHelper.isValidEmail(email)) {
                    userNameLayout?.error = getString(R.string.err_enter_valid_mail)
                    return
                }
                userNameLayout?.error = null
                // The email is recorded before the request is sent, and the request callbacks add
                // it again.
                eventProperties.addProperty("email", email)
                Analytics.logEvent("cta_forgot_password")
                requestPasswordReset(email)
            } else if (pinPassLayout.visibility == View.VISIBLE) {
                val email = userNameLayout?.editText!!.text.toString().trim()
                eventProperties.addProperty("email", email)
                Analytics.logEvent("cta_reset_password")
                submitNewPassword()
            }
        }
    }


    /**
     * Binds every lateinit view; each findViewById result is asserted non-null, so a layout
     * lacking one of these ids throws here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_forgot_pass, container, false)
        resetButton = view.findViewById(R.id.btn_reset)!!
        titleView = view.findViewById(R.id.tv_title)!!
        hintView = view.findViewById(R.id.tv_hint)!!
        userNameLayout = view.findViewById(R.id.user_name)!!
        pinLayout = view.findViewById(R.id.pin)!!
        passwordLayout = view.findViewById(R.id.password)!!
        pinPassLayout = view.findViewById(R.id.ll_pin_pass)!!
        return view
    }

    override fun getScreenName(): String = "ForgotPassFragment"

    companion object
}
