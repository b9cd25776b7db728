/*
 * Lets a logged-in user change their password. The submit button runs field validation, then a
 * network check, then an enqueued Retrofit call that sends the session customer's login with the
 * old and new passwords. Validation stops at the first failing rule and shows its message on that
 * field's TextInputLayout. The callback hides the loading dialog. On success it clears the fields
 * and navigates back. Otherwise it shows the parsed error-body message or the HTTP status message.
 * The view fields are bound in onCreateView and must exist before onViewCreated attaches the click
 * listener.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.Customer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import unnamed.Analytics
import retrofit2.Call
import retrofit2.Callback
import unnamed.ApiProvider
import retrofit2.Response
import unnamed.ChangePasswordResponse
import unnamed.AppUtils
import unnamed.LoadingDialogHelper
import unnamed.SessionManager
import unnamed.ToastUtils

class ChangePasswordFragment : BaseFragment() {
  private lateinit var oldPasswordLayout: TextInputLayout
  private lateinit var newPasswordLayout: TextInputLayout
  private lateinit var confirmPasswordLayout: TextInputLayout
  private lateinit var requestButton: Button

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_change_password, container, false)
    // The non-null assertions make a layout that lacks any of these ids fail here at inflation,
    // rather than later on a click.
    oldPasswordLayout = view.findViewById(R.id.til_old_pass)!!
    newPasswordLayout = view.findViewById(R.id.til_new_pass)!!
    confirmPasswordLayout = view.findViewById(R.id.til_confirm_pass)!!
    requestButton = view.findViewById(R.id.btn_request)!!

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requestButton.setOnClickListener {
      onSubmitClicked(it)
    }
    Analytics.logEvent("screen_change_password")
  }

  private fun onSubmitClicked(view: View?) {
    Analytics.logEvent("cta_change_password")
    // Network availability is checked only after every field passes, so validation errors still
    // show while offline.
    if (validateInputs()) {
      if (AppUtils.isNetworkAvailable(requireActivity())) {
        try {
          val oldPassword = oldPasswordLayout.editText!!.text.toString().trim()
          // Reading the confirm field gives the same value as the new field, since validateInputs
          // has just required the two trimmed values to be equal.
          val newPassword = confirmPasswordLayout.editText!!.text.toString().trim()
          changePassword(oldPassword, newPassword)
        } catch (e: Exception) {
          e.printStackTrace()
          ToastUtils.report(e)
        }
      } else {
        Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
      }
    }
  }

  /**
   * Checks run in a fixed order (old, new, confirm) and return false at the first failure, so only
   * that field's error is set and fields after it keep any earlier error. Each value must be at
   * least 6 characters after trimming; for example, an old password of "abc12" (5 characters)
   * stops at the minimum-length error.
   */
  private fun validateInputs(): Boolean {
    val oldPassword = oldPasswordLayout.editText?.text.toString().trim()
    val newPassword = newPasswordLayout.editText?.text.toString().trim()
    val confirmPassword = confirmPasswordLayout.editText?.text.toString().trim()

    if (TextUtils.isEmpty(oldPassword)) {
      oldPasswordLayout.error = getString(R.string.err_enter_old_pass)
      return false
    } else {
      oldPasswordLayout.error = null
    }

    if (oldPassword.length < 6) {
      oldPasswordLayout.error = getString(R.string.err_min_character)
      return false
    } else {
      oldPasswordLayout.error = null
    }

    if (TextUtils.isEmpty(newPassword)) {
      newPasswordLayout.error = getString(R.string.err_enter_new_password)
      return false
    } else {
      newPasswordLayout.error = null
    }

    if (newPassword.length < 6) {
      newPasswordLayout.error = getString(R.string.err_min_character)
      return false
    } else {
      newPasswordLayout.error = null
    }

    // Compares trimmed values, so "secret1" and " secret1 " count as the same password.
    if (newPassword == oldPassword) {
      newPasswordLayout.error = getString(R.string.err_same_password)
      return false
    } else {
      newPasswordLayout.error = null
    }

    if (TextUtils.isEmpty(confirmPassword)) {
      confirmPasswordLayout.error = getString(R.string.err_enter_confirm_pass)
      return false
    } else {
      confirmPasswordLayout.error = null
    }

    if (confirmPassword.length < 6) {
      confirmPasswordLayout.error = getString(R.string.err_min_character)
      return false
    } else {
      confirmPasswordLayout.error = null
    }

    if (newPassword != confirmPassword) {
      confirmPasswordLayout.error = getString(R.string.err_pass_mismatch)
      return false
    } else {
      confirmPasswordLayout.error = null
    }

    return true
  }

  fun changePassword(oldPassword: String, newPassword: String) {
    // The login comes from the current session, and the null check throws before any request is
    // made.
    val customer: Customer? = SessionManager.getInstance().user?.customer
    val login = checkNotNull(customer?.login) { "login is null" }
    LoadingDialogHelper.show(activity)
    val call =
        ApiProvider.getInstance()
            .changePassword(login, oldPassword, newPassword)
    call.enqueue(
        object : Callback<ChangePasswordResponse> {
          override fun onResponse(
              call: Call<ChangePasswordResponse>,
              response: Response<ChangePasswordResponse>
          ) {
            try {
              LoadingDialogHelper.hide()
              val changePasswordResponse = response.body()
              // A 2xx status with an empty body also takes the else branch. There errorBody is
              // normally null, so only the status message is shown.
              if (response.isSuccessful() && changePasswordResponse != null) {
                Analytics.logEvent("cta_change_password_success")
                // If the session ended while the request was running, the success is only logged
                // and the screen stays unchanged.
                if (SessionManager.getInstance().isLoggedIn) {
                  oldPasswordLayout.editText!!.setText("")
                  newPasswordLayout.editText!!.setText("")
                  confirmPasswordLayout.editText!!.setText("")
                  oldPasswordLayout.clearFocus()
                  newPasswordLayout.clearFocus()
                  confirmPasswordLayout.clearFocus()

                  Toast.makeText(
                          activity,
                          changePasswordResponse.data.message,
                          Toast.LENGTH_LONG,
                      )
                      .show()
                  getNavigationController().navigateBack()
                }
              } else {
                // The error body is parsed as the same ChangePasswordResponse type. If it parses
                // but has no error object, control falls through to the HTTP status message below.
                if (response.errorBody() != null) {
                  Analytics.logEvent("cta_change_password_failure")
                  val type: Type =
                      object : TypeToken<ChangePasswordResponse>() {}.type
                  try {
                    val gson = Gson()
                    val changePasswordResponse1 =
                        gson.fromJson<ChangePasswordResponse>(response.errorBody()!!.string(), type)
                    if (changePasswordResponse1 != null && changePasswordResponse1.error != null) {
                      Toast.makeText(
                              activity,
                              changePasswordResponse1.error.message,
                              Toast.LENGTH_LONG,
                          )
                          .show()
                      return
                    }
                  } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
                    return
                  }
                }
                val message = response.message()
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
              }
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }

          // Reached for transport failures such as a lost connection or a timeout. HTTP error
          // codes go to onResponse instead.
          override fun onFailure(call: Call<ChangePasswordResponse>, t: Throwable) {
            LoadingDialogHelper.hide()
            Analytics.logEvent("cta_change_password_failure")
            ToastUtils.report(t)
          }
        },
    )
  }

  override fun getScreenName(): String {
    return "ChangePasswordFragment"
  }

  override fun onBackPressed(): Boolean {
    return false
  }
}
