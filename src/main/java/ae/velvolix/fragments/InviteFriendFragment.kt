/*
 * Screen for getting and sharing a referral code. onCreateView inflates the binding, and
 * onViewCreated fills the code field from the PrefsStore key "referral_code" and wires the
 * buttons. onActivityCreated then reads that field to pick the button label and call
 * loadReferralCode. loadReferralCode posts the user's login and a country code to
 * generateReferralCode; on a "NIM-0" reply it stores the code in PrefsStore and shows it, so later
 * visits start with a filled field. onClick shares or copies the invite text built from the field,
 * or opens the promo code screen.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.base.BaseFragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import unnamed.ApiClient
import unnamed.Analytics
import unnamed.DimensionUtils
import unnamed.FragmentInviteFriendBinding
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore
import unnamed.MarketingTracker
import unnamed.ReferralResponse
import unnamed.SessionManager
import unnamed.ToastUtils
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.AppUtils

class InviteFriendFragment : BaseFragment(),
    View.OnClickListener {
    /**
     * Set in onCreateView and never cleared in this class; every access uses !!, so callers must
     * run after view creation.
     */
    private var binding: FragmentInviteFriendBinding? = null

    override fun getScreenName(): String {
        return "InviteFriendFragment"
    }

    /**
     * Runs after onViewCreated, so the field already holds any stored code. With an empty field,
     * the label asks to generate, the share image is hidden and a request runs with the loading
     * dialog. With a filled field, the label says invite and a request still runs, without the
     * dialog. If anything in the try throws, the catch falls through to that same dialog-free
     * request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            if (binding!!.etReferrerCode.length() == 0) {
                binding!!.btnShare.text = getString(R.string.generate_code)
                binding!!.tvShareImage.visibility = View.GONE
                // generate referral code
                loadReferralCode(true)
                return
            } else {
                binding!!.btnShare.text = getString(R.string.invite_friends)
                binding!!.tvShareImage.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // load or generate referral code
        loadReferralCode(false)
    }

    /**
     * showPD only decides whether the loading dialog is shown; the reply is handled the same
     * either way. With no network it shows a toast and returns without a request. With no login on
     * the session user, no request is sent and a data_unavail toast is shown at the end.
     */
    fun loadReferralCode(showPD: Boolean) {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        val date = SessionManager.getInstance().getUser()?.getCustomer()?.getLogin()
        if (date != null) {
            val map = HashMap<String, Any>()
            map["login"] = date
            // Logged-in users send their profile country code, falling back to the stored
            // "countryCode" pref when the profile has none; everyone else sends the pref directly.
            if (SessionManager.getInstance().isLoggedIn()) {
                // check from session
                var countryCode =
                    SessionManager.getInstance().getUser()?.getCustomer()?.getProfile()?.countryCode
                if (countryCode == null) {
                    countryCode = PrefsStore.getString("countryCode")
                }
                map["country_code"] = countryCode
            } else {
                // set user-selected country code
                map["country_code"] = PrefsStore.getString("countryCode")
            }
            if (showPD) {
                LoadingDialogHelper.show(activity)
            }
            // The call is asynchronous; the callbacks below run later and then update binding and
            // PrefsStore.
            ApiClient.getApi().generateReferralCode(map).enqueue(object : Callback<ReferralResponse?> {
                override fun onResponse(
                    call: Call<ReferralResponse?>,
                    response: Response<ReferralResponse?>
                ) {
                    try {
                        var referralResponse = response.body()
                        if (referralResponse != null) {
                            // Only "NIM-0" counts as success; any other code shows the server's
                            // message and logs a failure.
                            if (referralResponse.getCode()
                                == "NIM-0"
                            ) {
                                Analytics.logEvent("cta_generate_referral_code_success")
                                // code generated
                                PrefsStore.putString("referral_code", referralResponse.getData().getReferralCode())
                                binding!!.etReferrerCode.setText(referralResponse.getData().getReferralCode())
                                binding!!.btnShare.text = getString(R.string.invite_friends)
                                binding!!.tvShareImage.visibility = View.VISIBLE
                            } else {
                                // failed with json error
                                ToastUtils.showMessage(referralResponse.getMessage())
                                Analytics.logEvent("cta_generate_referral_code_failure")
                            }
                        } else {
                            // A null body, as with an error status, is handled by parsing the
                            // error body with Gson as a ReferralResponse to get a message.
                            Analytics.logEvent("cta_generate_referral_code_failure")
                            // failed with error
                            if (response.errorBody() != null) {
                                try {
                                    referralResponse = Gson().fromJson(
                                        response.errorBody()!!.string(),
                                        object : TypeToken<ReferralResponse?>() {}.type
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // If the error body was absent or failed to parse, referralResponse is
                            // still null and the generic data_unavail toast is shown.
                            if (referralResponse != null) {
                                ToastUtils.showMessage(referralResponse.getMessage())
                            } else {
                                ToastUtils.showStringRes(R.string.data_unavail)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while handling the reply, including one from a binding
                        // access, ends in a data_unavail toast and a failure event.
                        e.printStackTrace()
                        ToastUtils.showStringRes(R.string.data_unavail)
                        Analytics.logEvent("cta_generate_referral_code_failure")
                    }
                    // Placed outside the try so the dialog is dismissed whatever happened above.
                    LoadingDialogHelper.dismiss()
                }

                override fun onFailure(
                    call: Call<ReferralResponse?>,
                    t: Throwable
                ) {
                    try {
                        // Dismiss is called here even when showPD was false and no dialog was
                        // shown.
                        LoadingDialogHelper.dismiss()
                        ToastUtils.showError(t)
                        Analytics.logEvent("cta_generate_referral_code_failure")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            return
        }
        DimensionUtils.showToast(requireContext(),
            R.string.data_unavail)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, and the screen event is logged on every view
        // creation.
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_invite_friend,
                container,
                false
            )
        Analytics.logEvent("screen_refer_a_friend")
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.etReferrerCode.setText(PrefsStore.getString("referral_code"))
        binding!!.btnShare.setOnClickListener(this)
        binding!!.tvShareImage.setOnClickListener(this)
        binding!!.btnApplyCode.setOnClickListener(this)
        // The apply code button shows only when this argument is true; missing arguments hide it.
        binding!!.btnApplyCode.visibility =
            if (arguments?.getBoolean("KEY_APPLY_PROMO_CODE_ENABLED") == true) View.VISIBLE else View.GONE
        // The share button style follows that choice: green border with green text beside the
        // apply button, solid green with white text when alone.
        binding!!.btnShare.setBackgroundResource(if (binding!!.btnApplyCode.visibility == View.VISIBLE) R.drawable.button_green_border else R.drawable.button_green)
        binding!!.btnShare.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (binding!!.btnApplyCode.visibility == View.VISIBLE) R.color.ekar_green else R.color.white
            )
        )
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btn_share) {
            Analytics.logEvent("cta_refer_a_friend")
            // An empty field means there is no code yet, so the tap requests one with the dialog
            // instead of sharing.
            if (binding!!.etReferrerCode.length() == 0) {
                loadReferralCode(true)
            } else {
                try {
                    // Sends plain text with a fixed subject and invite_share_text filled with the
                    // code; if startActivity throws, for example when no app handles ACTION_SEND,
                    // the error is printed and the tracking below still runs.
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    val sub = "ekar App"
                    val mainMsg = getString(
                        R.string.invite_share_text,
                        binding!!.etReferrerCode.text.toString()
                    )
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sub)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, mainMsg)
                    startActivity(sharingIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                MarketingTracker.track("reference_code")
                TrackingHelper.track(TrackingEvents.inviteFriendEvent())
            }
        } else if (view.id == R.id.tv_copy) {
            // On a detached fragment nothing is copied and nothing is tracked.
            if (activity == null) {
                return
            }
            try {
                val clipboard =
                    ContextCompat.getSystemService(requireActivity(), ClipboardManager::class.java)
                        ?: throw IllegalStateException(
                            "ClipboardManager not found"
                                .toString()
                        )
                // Copies the whole invite text, not just the code, under the clip label
                // "referral_code".
                val clip = ClipData
                    .newPlainText(
                        "referral_code", getString(
                            R.string.invite_share_text,
                            binding!!.etReferrerCode.text.toString()
                        )
                    )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(activity, getString(R.string.copied), Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Tracking runs even if copying failed inside the try.
            MarketingTracker.track("reference_code")
            TrackingHelper.track(TrackingEvents.inviteFriendEvent())
        } else if (view.id == R.id.btn_apply_code) {
            getNavigator().replaceFragment(MenuPromoCodeFragment(), true)
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
