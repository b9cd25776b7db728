/*
 * Turns the registration personal-detail form into a profile editor. Once the activity is created,
 * it fills the form from the logged-in session user and shows the update button. On save, it
 * validates the form and checks the date of birth and the network. It then copies the session user
 * through Gson, writes the edited values into the copy's customer and passes the copy to a
 * confirmation dialog. A true answer from the dialog refills the form from the session, and this
 * code changes only the copy.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.User
import ae.velvolix.fragments.registration.PersonalDetailFragment
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import unnamed.Analytics
import unnamed.AppUtils
import unnamed.SessionManager
import unnamed.UserConfirmationDialog

class ProfilePersonalDetailFragment : PersonalDetailFragment() {

    /**
     * Resolved lazily through Koin on first use, and used only by cloneUser.
     */
    private val gson by inject<Gson>()


    override fun getScreenName(): String = "ProfilePersonalDetailFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged each time the view is created, so returning to the screen logs it again.
        Analytics.logEvent("screen_update_personal_details")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        populateFields()
        // The base's update button is made visible here and wired to the save flow.
        updateButton.visibility = View.VISIBLE
        updateButton.setOnClickListener { onSaveClicked() }
    }

    private fun onSaveClicked() {
        if (validateFields(true)) {
            // Any failure while saving is printed, and the user is shown a message.
            try {
                if (!SessionManager.getInstance().isSessionActive)
                    // The result of the refresh is not checked, so saving continues whether or not
                    // it succeeds.
                    SessionManager.getInstance().refreshSession()
                val dobText = dobView.text.toString().trim()

                // Any text that is not exactly ten characters stops the save with a toast,
                // including an empty field (length 0).
                if (dobText.length != 10) {
                    Toast.makeText(activity, "Please select your date of birth.", Toast.LENGTH_LONG).show()
                    return
                }
                // If conversion returns null, the date of birth is saved as an empty string.
                val isoDate = AppUtils.toServerDate(dobText) ?: ""
                if (!AppUtils.isNetworkAvailable(requireActivity())) {
                    Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
                    return
                }
                // Edits go onto this copy, so the user held by SessionManager is not touched here.
                val newUser = cloneUser()
                val customer = newUser.customer
                // customer is nullable, and if the copy has none, every assignment below is
                // skipped while the dialog still gets the copy. A missing editText makes !! throw,
                // and the catch below turns that into the error toast.
                customer?.firstName = AppUtils.safeString(firstNameLayout.editText!!.text.toString().trim())
                customer?.lastName = AppUtils.safeString(lastNameLayout.editText!!.text.toString().trim())
                // The base's countryCodeLayout is the phone number field (phone_no), its phoneLayout
                // the dial code (tv_country_code).
                customer?.phoneNumber = AppUtils.safeString(countryCodeLayout.editText!!.text.toString().trim())
                customer?.phoneCode = AppUtils.safeString(phoneLayout.editText!!.text.toString().trim())
                customer?.nationality = AppUtils.safeString(nationalityView.text.toString().trim())
                // Any checked button other than rb_male saves F, and so does no selection
                // (checkedRadioButtonId is -1).
                customer?.gender = (if (genderGroup.checkedRadioButtonId == R.id.rb_male) "M" else "F")
                customer?.dateOfBirth = (isoDate)
                showConfirmation(newUser)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, "Could not save your details. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
    }



    private fun populateFields() {
        // Fills the form only when logged in, and a missing value becomes empty text. Any
        // exception is printed, which can leave the form partly filled.
        try {
            val loggedIn = SessionManager.getInstance().isLoggedIn
            if (loggedIn) {
                val firstnameField = firstNameLayout.editText

                if (firstnameField != null) {
                    firstnameField.setText(SessionManager.getInstance().currentUser()?.customer?.firstName ?: "")
                }

                val lastnameField = lastNameLayout.editText

                if (lastnameField != null) {
                    lastnameField.setText(SessionManager.getInstance().currentUser()?.customer?.lastName ?: "")
                }

                val phoneField = countryCodeLayout.editText

                if (phoneField != null) {

                    phoneField.setText(SessionManager.getInstance().currentUser()?.customer?.phoneNumber ?: "")

                }

                val countryField = phoneLayout.editText

                if (countryField != null) {
                    countryField.setText(SessionManager.getInstance().currentUser()?.customer?.phoneCode ?: "")
                }

                // A null date of birth is passed straight to toDisplayFormat.
                dobView.setText(AppUtils.toDisplayFormat(SessionManager.getInstance().currentUser()?.customer?.dateOfBirth))

                val customer = SessionManager.getInstance().currentUser()?.customer
                val nationality = customer?.nationality ?: ""
                nationalityView.setText(nationality)


                val gender = SessionManager.getInstance().currentUser()?.customer?.gender
                // Index 0 is used for M, compared case-insensitively, and index 1 otherwise, so a
                // null or unknown gender selects the second child. toggle() on a RadioButton that
                // is already checked leaves it checked.
                val genderButton = genderGroup.getChildAt(if (gender.equals("M", true)) 0 else 1) as RadioButton
                genderButton.toggle()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    fun showConfirmation(user:User){
        // Does nothing if the fragment has no activity; otherwise the dialog shows the user and
        // reports back through onPickResult.
        activity?.let {
            UserConfirmationDialog(it,this::onPickResult).show(user)
        }
    }
    /**
     * resultCode is ignored. A true allow reloads the fields from the session, and false leaves
     * the edited values in place.
     */
    private fun onPickResult(allow: Boolean, resultCode: Int) {
        if (allow){
            populateFields()
        }
    }

    // Deep copy of the session user through a JSON round trip
    fun cloneUser(): User {
        // The TypeToken subclass keeps User's full type at runtime for fromJson.
        val dummy = UserTypeToken()
        // Reads the session's user property, and fields that Gson skips, such as transient ones,
        // are left at their defaults in the copy.
        val json = gson.toJson(SessionManager.getInstance().user)
        return gson.fromJson(json, dummy.type)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
