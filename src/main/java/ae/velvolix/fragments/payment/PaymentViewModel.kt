/*
 * Drives a card payment screen: it formats and checks the card number typed into an Editable,
 * builds update requests and sends them through the payment API, and passes results to the UI
 * through LiveData and single-event streams. The Mada check runs first, sets saveCard and
 * needsCardNumberPendingCharge, and then calls callUpdateCardDetail. Error codes from the update
 * either open a 3DS step or switch to a pending state whose two-minute countdown starts and stops
 * with setPending. Editing the card field clears saveCard, the pending-charge flag and (in
 * formatCardInput) the CVV, so each new card number starts without them.
 */
package ae.velvolix.fragments.payment

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.StcPaymentData
import ae.velvolix.datamodel.ThreeDSModel
import ae.velvolix.datamodel.UpdatePaymentRequest
import ae.velvolix.localization.LocaleManager
import ae.velvolix.utils.awaitResult

import android.os.CountDownTimer
import android.text.Editable

import kotlinx.coroutines.launch

import unnamed.AnalyticsProvider
import unnamed.ApiService
import unnamed.Analytics
import unnamed.AppSession
import unnamed.CardDetails
import unnamed.DebugFlags
import androidx.lifecycle.MutableLiveData
import unnamed.PaymentUpdateBody
import unnamed.Resource
import unnamed.RegistrationSession
import unnamed.SessionHolder
import unnamed.SharedPrefs
import unnamed.SingleEventLiveData
import unnamed.UserProvider

class PaymentViewModel constructor(
    private val paymentApi: ApiService,
    private val countryProvider: AnalyticsProvider,
    private val userProvider: UserProvider,
    private val localeUtils: LocaleManager
) : BaseViewModel() {

    var cvv: String? = null

    var saveCard = false
    var paymentMethod = "CARD" // Default

    private val groupSize = 5
    private val groupSeparator = '-'

    /**
     * Read once when the view model is built, so a later change to the preference or debug flag
     * does not change isStcPay.
     */
    private val stcSupportFlag: Boolean = SharedPrefs.getBooleanOrFalse("stc_pay_support") || DebugFlags.isEnabled()

    val isPending = MutableLiveData<Boolean>(false)
    /**
     * Lazy, so the provider is asked once on first access and the answer is kept for the life of
     * the view model.
     */
    private val regionSaudi: Boolean by lazy { getCountryCode().equals("sa", ignoreCase = true) }
    fun getCountryCode(): String = countryProvider.invoke().toString()
    private val countryUAE: Boolean by lazy { getCountryCode().equals("ae", ignoreCase = true) }

    val isPendingValue: Boolean get() = isPending.value ?: false
    val isSaudiRegion: Boolean get() = regionSaudi
    val isStcPay: Boolean get() = stcSupportFlag
    val isUaeRegion: Boolean get() = countryUAE

    private var cardDetails: CardDetails? = CardDetails()
    val currentPaymentGateway: String
        get() = SharedPrefs.getString("current_payment_gateway")

    // Setter for pending state
    fun setPending(pending: Boolean) {
        isPending.value = pending
        if (pending) {
            startCountdown()
        } else {
            stopCountdown()
        }
    }

    val countdownSeconds = MutableLiveData<Long>()
    val isSubmitEnabled = MutableLiveData<Boolean>(true)
    val openThreeDS = SingleEventLiveData<ThreeDSModel>()
    val openSuccess = SingleEventLiveData<Unit>()
    /**
     * Runs for 120000 ms with one tick per 1000 ms and posts the milliseconds left, not seconds,
     * to countdownSeconds; finishing posts 0.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(2 * 60 * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            countdownSeconds.postValue(millisUntilFinished)
        }
        override fun onFinish() {
            countdownSeconds.postValue(0)
        }
    }

     var pendingThreeDS: ThreeDSModel? = null
     var needsCardNumberPendingCharge = false

    fun setSubmitEnabled(enabled: Boolean) {
        isSubmitEnabled.value = enabled
    }

    /**
     * Successful updates only clear openSuccess; each error code has its own branch, and unmatched
     * codes or results go through onPaymentFailure, which re-enables submit and emits the error.
     */
    fun callUpdateCardDetail(updatePaymentRequest: UpdatePaymentRequest) = launch {
        withProgress {
            when (val res = paymentApi.updateCard(updatePaymentRequest).awaitResult()) {
                is Resource.Success -> {
                    openSuccess.clear()
                }
                is Resource.Error -> {
                    val code = res.data!!.code
                    when (code) {
                        "NIM-10" -> {
                            // For "NIM-10" the 3DS model from the response gets actionType 3
                            // before it is emitted; if there is no model, nothing is emitted.
                            res.data!!.data?.threeDSModel?.let {
                                it.actionType = 3
                                openThreeDS.emit(it)
                            }
                        }
                        "NIM-51" -> {
                            // "NIM-51" re-enables submit, starts the countdown through setPending
                            // and keeps the OTP model in pendingThreeDS for later use.
                            isSubmitEnabled.value = true
                            setPending(true)
                            pendingThreeDS = res.data!!.data.otpModel
                        }
                        else -> {
                            onPaymentFailure(res.error)
                        }
                    }
                }
                else -> {
                    onPaymentFailure(res.error)
                }
            }
        }
    }

    private fun onPaymentFailure(error: Any?) {
        Analytics.logEvent("cta_update_payment_method_failure")
        isSubmitEnabled.value = true
        errorEvent.emit(error)
    }

    fun formatCardInput(editable: Editable) {
        try {
            // Text is rewritten only when it fails the dash pattern, so already formatted text is
            // left as it is and the replace does not run again.
            if (!isValidFormat(editable)) {
                val cardInput = extractDigits(editable)
                val formattedText = formatCardNumber(cardInput)
                editable.replace(0, editable.length, formattedText)
            }
            // These resets run whether or not the text was rewritten.
            saveCard = false
            needsCardNumberPendingCharge = false
            cvv = null
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // Resets the card flags once the field holds non-blank text
    fun onCardInputChanged(editable: Editable) {
        if (editable.toString().trim().isNotEmpty()) {
            saveCard = false
            needsCardNumberPendingCharge = false
        }
    }

    /**
     * Appends a separator after indices 3, 7 and 11 of the 16-slot array and skips empty slots;
     * for example "1234567812345678" becomes "1234-5678-1234-5678", and "12345" becomes "1234-5".
     */
    private fun formatCardNumber(cardInput: CharArray): String {
        val result = StringBuilder()
        for ((i, c) in cardInput.withIndex()) {
            if (c != 0.toChar()) {
                result.append(c)
                // The check i < size - 1 is against the array length (16), not the digit count, so
                // four digits "1234" give "1234-".
                if (i > 0 && i < cardInput.size - 1 && (i + 1) % (groupSize - 1) == 0) {
                    result.append(groupSeparator)
                }
            }
        }
        return result.toString()
    }

    /**
     * firstSixDigit is sent both to the Mada lookup and, as cardNumber, to buildUpdateRequest, so
     * it ends up in card_binNumber.
     */
    fun checkForMadaCard(cardToken: String, firstSixDigit: String) = launch {
        isSubmitEnabled.value = false
        isLoading.value = true
        when (val res = paymentApi.isMadaCard(firstSixDigit, userProvider.currentLogin()).awaitResult()) {
            is Resource.Success -> {
                // The Mada result sets both flags before buildUpdateRequest reads saveCard.
                val isMada = res.data.data.isMada
                saveCard = isMada
                needsCardNumberPendingCharge = isMada
                val updateReq = buildUpdateRequest("sa_channel", cardToken, firstSixDigit)
                callUpdateCardDetail(updateReq)
            }
            else -> {
                // Only the failure path resets loading and submit here; on success the follow-up
                // update call handles the rest.
                isLoading.value = false
                isSubmitEnabled.value = true
                errorEvent.emit(res.error)
            }
        }
    }

    fun getCardDetails(): CardDetails {
        if (cardDetails == null) cardDetails = CardDetails()
        return cardDetails!!
    }

    val userName: String
        get() {
            // Returns an empty string when there is no user or card, or when the wallet type is
            // apple_pay; otherwise it returns the card's last four digits.
            return userProvider.invoke()?.card?.let { info ->
                if (info.walletType.equals("apple_pay", ignoreCase = true)) ""
                else info.last4digits
            } ?: ""
        }

    val currencyCode: String
        get() {
            return SharedPrefs.getString("currencyCode")
        }

    val customerLogin: String
        get() {
            // Falls back to the registration session's login when no logged-in user is available.
            return userProvider.invoke()?.customer?.login ?: RegistrationSession.getInstance().regBean.customer.login
        }

    fun getLocaleString(): String {
        return localeUtils.getLanguage().toString()
    }

    private fun extractDigits(s: Editable): CharArray {
        val number = CharArray(16)
        var index = 0
        for (i in 0 until s.length) {
            val ch = s[i]
            if (index < 16 && ch.isDigit()) {
                number[index++] = ch
            }
        }
        return number
    }

    fun isValidFormat(s: Editable): Boolean {
        var valid: Boolean

        val maxLength = 19

        // At most 19 characters, which is 16 digits plus three dashes.
        valid = s.length <= maxLength

        for (i in 0 until s.length) {
            val ch = s[i]
            // Indices 4, 9 and 14 must be '-' and all others must be digits, so "1234-5678" passes
            // and "12345678" fails at index 4; an empty field counts as valid.
            if (i > 0 && (i + 1) % groupSize == 0) {
                valid = valid and (groupSeparator == ch)
            } else {
                valid = valid and Character.isDigit(ch)
            }
        }
        return valid
    }

    fun buildUpdateRequest(paymentType: String?, paymentData: String?, cardNumber: String? = null): UpdatePaymentRequest {
        val updateReq = PaymentUpdateBody().apply {
            userLogin = userProvider.invoke()?.customer?.login
            countryCode = getCountryCode()
            this.paymentData = paymentData
            this.paymentType = paymentType
            saveCard = this@PaymentViewModel.saveCard
            // Both saveCard and needsMadaTokenPendingCharge come from the view model's saveCard,
            // so after checkForMadaCard they match the Mada result.
            needsMadaTokenPendingCharge = this@PaymentViewModel.saveCard
            // Uses the given cardNumber when there is one; otherwise it uses the stored card
            // details' BIN, creating empty details if none exist.
            card_binNumber = cardNumber ?: getCardDetails().bin

            // Only set CVV when one was entered
            val currentCvv = this@PaymentViewModel.cvv
            if (!currentCvv.isNullOrEmpty()) {
                cardCVV = this@PaymentViewModel.cvv
            }
        }
        return UpdatePaymentRequest(updateReq, getCountryCode(), customerLogin)
    }

    // Build request for STC Pay payment data
    fun buildManualPaymentRequest(paymentData: String?): UpdatePaymentRequest {
        // Throws if paymentData is null.
        return UpdatePaymentRequest(StcPaymentData(paymentData!!), getCountryCode(), customerLogin)
    }

    fun startCountdown() {
        countDownTimer.start()
    }

    fun stopCountdown() {
        countDownTimer.cancel()
        // Posting 0 clears the displayed countdown after cancelling; a cancelled CountDownTimer
        // does not call onFinish.
        countdownSeconds.postValue(0)
    }

    override fun onCleared() {
        // Cancels the timer so that it does not keep posting to countdownSeconds after the view
        // model is cleared.
        countDownTimer.cancel()
        super.onCleared()
    }

}
