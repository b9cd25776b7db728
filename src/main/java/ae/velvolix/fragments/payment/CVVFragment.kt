/*
 * Collects the CVV for the user's saved card and requests a 3-D Secure link for the payment in the
 * ThreeDSModel argument. On success, it opens ThreeDSecureFragment with the returned redirect URL.
 * Factory stores the model and an action code in the arguments. onViewCreated reads the action
 * back. The submit button validates the CVV, buildRequest adds session data, and requestLink sends
 * the request. The same model instance is mutated with the charge id, URL and action before it is
 * handed on, so the fragment must be built through Factory or the first model access throws.
 */
package ae.velvolix.fragments.payment

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.Mada3DsLinkRequest
import ae.velvolix.datamodel.ThreeDSModel
import ae.velvolix.usecase.Mada3DsLinkUseCase
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.genericToast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope
import org.koin.java.KoinJavaComponent
import unnamed.Analytics
import unnamed.FormatHelper
import unnamed.FragCvvBinding
import unnamed.Resource
import unnamed.SharedPrefs
import unnamed.UserSession

class CVVFragment : BaseFragment() {

    private lateinit var binder: FragCvvBinding

    /**
     * Resolved from Koin when the fragment object is constructed, not when its view is created.
     */
    val linkUseCase: Mada3DsLinkUseCase = KoinJavaComponent.get(Mada3DsLinkUseCase::class.java)

    /**
     * Starts at 0 and is replaced in onViewCreated from the "vscAction" argument; showThreeDs
     * copies it into model.actionType.
     */
    var action = 0

    /**
     * Read on first access only; it throws if there are no arguments or no "threeDsModel" entry.
     */
    private val model by lazy {
        requireArguments().getParcelable<ThreeDSModel>("threeDsModel")
            ?: throw IllegalStateException("model is null")
    }

    override fun getScreenName() = "CVVFragment"

    override fun onBackPressed() = false

    /**
     * The network check runs first, so no loading dialog is shown when offline. The dialog is
     * dismissed at the start of the callback, whatever the result.
     */
    private fun requestLink(req: Mada3DsLinkRequest) {
        val ctx = requireActivity()

        if (!FormatHelper.isNetworkAvailable(ctx)) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }

        LoadingDialog.show(activity)
        // Runs in the fragment's lifecycle coroutine scope, which is cancelled when that lifecycle
        // is destroyed.
        linkUseCase.link(lifecycle.coroutineScope, req) { result ->
            LoadingDialog.dismiss()

            when (result) {
                is Resource.Success -> {

                    val data = result.data.data
                    val chargeId = data.chargeId
                    val url = data.redirectLink
                    // The charge id is stored on the shared model before navigation, so
                    // ThreeDSecureFragment receives it inside the same object.
                    model.payment.chargeId = chargeId

                    showThreeDs(url)
                }
                else -> {
                    // Every non-success Resource ends here and shows its own message.
                    requireContext().genericToast(result.message)
                }
            }
        }
    }

    private fun showThreeDs(url: String) {
        model.url = url
        model.actionType = action
        navigator.clearBackStack()
        navigator.open(ThreeDSecureFragment.newInstance(model), true)
    }

    /**
     * Throws IllegalStateException when login or wallet type is missing. For users with a vehicle,
     * it also throws when the profile country code is missing. Otherwise the SharedPrefs
     * "countryCode" entry is force-unwrapped, so a missing entry throws NullPointerException. The
     * click handler catches all of these. A null amount is sent as 0.0.
     */
    private fun buildRequest(cvv: String): Mada3DsLinkRequest {
        val reference = model.payment.trackId
        val amount = model.payment.amount

        val login = UserSession.getInstance().user.customer?.login
            ?: throw IllegalStateException("login is null")

        val walletId = UserSession.getInstance().user.card?.walletType
            ?: throw IllegalStateException("wallet type is null")

        val lang = if (UserSession.getInstance().hasVehicle()) {
            UserSession.getInstance().user.customer?.profile?.countryCode
                ?: throw IllegalStateException("country code is null")
        } else SharedPrefs.getString("countryCode")!!

        return Mada3DsLinkRequest(
            lang,
            amount ?: 0.0,
            cvv,
            reference,
            walletId,
            login
        )
    }

    private fun bindSavedCard() {
        val hasProfile = UserSession.getInstance().hasProfile()

        // The last four digits are bound only when a profile exists and a card is present;
        // otherwise the field is set to an empty string.
        if (hasProfile && UserSession.getInstance().user.card != null) {
            val number = UserSession.getInstance().user.card?.last4digits
            binder.last4 = FormatHelper.trimOrEmpty(number)
        } else binder.last4 = ""
    }


    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater instead of the inflater parameter, with
        // attachToRoot false because the fragment attaches the returned root.
        binder = DataBindingUtil.inflate<FragCvvBinding>(
            layoutInflater,
            R.layout.frag_cvv,
            container,
            false
        )
        Analytics.trackScreen("screen_cvv")

        bindSavedCard()

        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt yields 0 for a missing key. For example, createVerify gives 7 and createSecure
        // gives 5. If arguments is null, the current value is kept.
        action = arguments?.getInt("vscAction") ?: action
        binder.submitButton.setOnClickListener {

            // Exceptions thrown by buildRequest for a missing login, wallet type or country code
            // are printed, the generic error is shown, and no request is sent.
            try {
                // Surrounding spaces are trimmed, and a null text becomes "", which the empty
                // check below rejects.
                val cvv = binder.cvvInput.text?.toString()?.trim() ?: ""

                if (cvv.isEmpty()) {
                    Toast.makeText(activity, getString(R.string.err_enter_cvv), Toast.LENGTH_LONG)
                        .show()
                    return@setOnClickListener
                }

                // Only a lower bound is checked: "12" is rejected, while "123" or "1234" passes to
                // buildRequest.
                if (cvv.length < 3) {
                    Toast.makeText(
                        activity,
                        getString(R.string.err_enter_valid_cvv),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return@setOnClickListener
                }
                requestLink(buildRequest(cvv))

            } catch (e: Exception) {
                e.printStackTrace()
                requireContext().genericToast(R.string.data_unavail)
            }
        }
    }

    companion object Factory {


        /**
         * Both keys must match the ones read back: "vscAction" in onViewCreated and "threeDsModel"
         * in the model delegate.
         */
        fun create(model: ThreeDSModel, action: Int) = CVVFragment().apply {
            var bundle = Bundle()
            bundle.putInt("vscAction", action)
            bundle.putParcelable("threeDsModel", model)
            arguments = bundle
        }

        fun createVerify(model: ThreeDSModel) = CVVFragment.create(model , 7)

        fun createSecure(model: ThreeDSModel) = CVVFragment.create(model , 5)

    }

}
