/*
 * The fragment runs the onboarding checklist: an exterior cleanliness rating from a seek bar with
 * an optional comment, plus acceptance of the terms through a radio group. The question texts come
 * from a JSON map kept in PrefsStore. Views are bound in onCreateView, and listeners and links are
 * set up in onViewCreated. When Next is tapped, the two DamageAnswerModel fields are filled and
 * either passed to DamageFragment or sent through BoardingUseCase, depending on a stored flag.
 * Shared state read throughout is MainActivity.currentReservation, which ensureReservation tries
 * to populate by loading the profile when it is absent.
 */
package ae.velvolix.fragments.damage_qa

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.activity.MainActivity
import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.DamageAnswerModel
import ae.velvolix.fragments.TermsFragment
import ae.velvolix.fragments.TripSessionFragment
import ae.velvolix.usecase.BoardingUseCase
import ae.velvolix.utils.UnauthorizedParkingDialogFragment
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.Analytics
import unnamed.DimensionUtils
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore
import unnamed.SpannableHelper
import unnamed.ToastUtils

class DamageGeneralQuestionFragment : BaseFragment() {

    private lateinit var seekBar: SeekBar
    private lateinit var commentInput: EditText
    private lateinit var externalRateText: TextView
    private lateinit var termsText: TextView
    private lateinit var radioGroup: RadioGroup
    private lateinit var nextButton: Button
    private lateinit var policyText:TextView
    private lateinit var unauthorizedParkingText: TextView



    /**
     * Holds the question texts keyed by question id. It is replaced whole when stored JSON parses,
     * stays empty when nothing is stored, and is forwarded unchanged to DamageFragment.
     */
    private var questionMap = HashMap<String, String>()
    /**
     * Its answer and comment are only written in onNextClicked, from the seek bar and the comment
     * box.
     */
    private var externalRateAnswer = DamageAnswerModel("external_cleanliness")
    /**
     * The radio listener updates this answer, and onNextClicked overwrites it again before
     * sending.
     */
    private var termsAnswer = DamageAnswerModel("terms_and_conditions")

    private val profileUseCase: ProfileUseCase by inject()
    /**
     * The use case receives this fragment's lifecycle coroutine scope as its construction
     * parameter.
     */
    private val boardingUseCase: BoardingUseCase by inject { parametersOf(lifecycle.coroutineScope) }



    /**
     * Answers are wrapped with the reservation id in a LinkedHashMap, so the body keeps insertion
     * order. The loading dialog is hidden in the callback before either branch runs. On success
     * the trip session replaces this screen; on failure the result message is shown and the user
     * stays here.
     */
    private fun submitOnBoarding(reservationId: String, answers: ArrayList<DamageAnswerModel>) {
        val body = LinkedHashMap<String, Any>()
        body["reservation_id"] = reservationId
        body["answers"] = answers

        LoadingDialogHelper.show(requireContext())
        boardingUseCase.invoke(true, body) { result ->
            LoadingDialogHelper.hide()
            when {
                result.isSuccess -> navigator.replaceFragment(
                    TripSessionFragment.newInstance(true, reservationId),
                    true
                )

                else -> {
                    DimensionUtils.showError(requireContext(), result.message)
                }
            }
        }
    }

    /**
     * Does nothing if a reservation is already set. The coroutine is tied to the view lifecycle,
     * so it is cancelled when the view is destroyed. The loading indicator is switched on around
     * the suspend call.
     */
    private fun ensureReservation() {
        if (MainActivity.currentReservation != null) return

        viewLifecycleOwner.lifecycleScope.launch {
            DimensionUtils.setLoading(requireContext(), true)
            profileUseCase.loadProfile()
            DimensionUtils.setLoading(requireContext(), false)
        }
    }

    /**
     * Must run after onCreateView, because it writes to the bound TextViews. The labels change
     * only if both question keys are present; otherwise the layout's own texts stay. A parse
     * failure is printed, and the map keeps its earlier contents.
     */
    private fun loadQuestions() {
        try {
            val storedList = PrefsStore.getString("question_list")
            if (TextUtils.isEmpty(storedList).not()) {
                questionMap = Gson().fromJson(
                    storedList,
                    object : TypeToken<HashMap<String, String>>() {}.type
                )
            }
            if (questionMap.containsKey("onboarding_question_external_cleanliness") &&
                questionMap.containsKey("onboarding_question_terms_and_conditions")
            ) {
                // Comments are cleared here; the cleanliness comment is refilled from the input
                // when Next is tapped.
                externalRateAnswer.comment = ""
                externalRateText.text = questionMap["onboarding_question_external_cleanliness"]
                termsAnswer.comment = ""
                termsText.text = questionMap["onboarding_question_terms_and_conditions"]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupPolicyText() {
        // The local val shadows the field of the same name, which is why the next lines use
        // this.policyText.
        val policyText = SpannableHelper.addClickableLink(
            SpannableString(getString(R.string.terms_and_conditions)),
            getString(R.string.terms_and_conditions_link),
        ) {
            Analytics.logEvent("screen_onboard_accept_terms")

            navigator.addFragment(
                TermsFragment(),
                true,
                getString(R.string.terms_cond)
            )
        }
        this.policyText.text = policyText
        // Without LinkMovementMethod, the ClickableSpan would draw but would not receive taps.
        this.policyText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupUnauthorizedParkingLink() {
        try {
            val unauthorizedSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Analytics.logEvent("screen_onboard_unauthorized_parking")
                    showUnauthorizedParkingDialog()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // When the fragment is detached, activity is null, and the span keeps the
                    // colour set by super.
                    activity?.let {
                        ds.color = ContextCompat.getColor(it, R.color.ekar_green)
                    }
                    ds.isUnderlineText = true
                }
            }

            val unauthorizedText = getString(R.string.unauthorized_parking)
            // The link covers the leading words of the localized text
            val spanString = SpannableString(unauthorizedText).apply {
                // For Arabic the span covers characters 0 to 8, otherwise 0 to 10. A translation
                // shorter than that makes setSpan throw, which the catch below absorbs, and the
                // text is then never set.
                if (App.language == "ar") {
                    setSpan(unauthorizedSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    setSpan(unauthorizedSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            unauthorizedParkingText.text = spanString
            unauthorizedParkingText.movementMethod = LinkMovementMethod.getInstance()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showUnauthorizedParkingDialog() {
        try {
            val modal = UnauthorizedParkingDialogFragment()
            // The tag names the dialog inside the child fragment manager.
            modal.show(childFragmentManager, "unauthorized-parking-popup")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Choosing rb_no stores "12" and disables Next. Any other checked id stores "10" and enables
     * it.
     */
    private fun onRentalAnswerChanged(group: RadioGroup, checkId: Int) {
        try {
            if (checkId == R.id.rb_no) {
                termsAnswer.answer = "12"
                nextButton.isEnabled = false
            } else {
                termsAnswer.answer = "10"
                nextButton.isEnabled = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no reservation it shows a toast and stops. A reservation already in state "onboarded"
     * skips straight to the trip session, and nothing is recorded or sent.
     */
    private fun onNextClicked(v: View) {
        val reservationData = MainActivity.currentReservation
        if (reservationData == null) {
            ToastUtils.showError(getString(R.string.err_invalid_reservation))
            return
        }

        if(reservationData.state == "onboarded"){
           navigator.replaceFragment(TripSessionFragment.newInstance(true,reservationData.reservationId),true)
            return
        }

        Analytics.logEvent("cta_onboard_cleaniness_slider")
        val commentStr = commentInput.text.toString().trim()
        externalRateAnswer.comment = commentStr
        // Seek bar progress is zero-based, so it is shifted by one: progress 0 is sent as "1", and
        // progress 4 as "5".
        externalRateAnswer.answer = (seekBar.progress + 1).toString()
        // This replaces whatever the radio listener stored, so the terms answer is always sent as
        // "10".
        termsAnswer.answer = "10"
        // The order is fixed: cleanliness first, terms second. In the direct path a damages answer
        // is appended third.
        val answers = arrayListOf(externalRateAnswer, termsAnswer)

        val onBoarding = PrefsStore.getBoolean("ON_BOARDING_ENABLED")

        // When the flag is set, the answers and question texts go on to DamageFragment. Otherwise
        // the "damages" answer passed to newInstance ("yes" when none was) is appended and
        // everything is submitted from here.
        if(onBoarding){
            // move to Damage Question
            navigator.replaceFragment(
                DamageFragment.newInstance(true, answers, questionMap),
                true
            )
        }else{
            // Onboarding flow disabled: submit the answers directly
            answers.add(arguments?.getParcelable<DamageAnswerModel>("answer_model") ?: DamageAnswerModel("damages", "yes", ""))
            // Sends the list built above, which now has three answers.
            submitOnBoarding(reservationData.reservationId,answers)
        }

    }

    override fun getScreenName(): String = "DamageGeneralQuestionFragment"

    override fun onBackPressed(): Boolean = false

    /**
     * This runs after onCreateView, so the question TextViews exist when loadQuestions fills them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadQuestions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_damage_general_question, container, false)
        // The !! makes a missing view id fail at once during inflation, instead of later on first
        // use of the lateinit fields.
        externalRateText = view.findViewById(R.id.tv_question_ext_rate)!!
        termsText = view.findViewById(R.id.tv_question_term)!!
        nextButton = view.findViewById(R.id.btn_next)!!
        policyText = view.findViewById(R.id.tv_policy)!!
        commentInput = view.findViewById(R.id.et_comment)!!
        radioGroup = view.findViewById(R.id.radio_group)!!
        seekBar = view.findViewById(R.id.seekbar_ext_rate)!!
        unauthorizedParkingText = view.findViewById(R.id.tv_unauthorized_parking)!!

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent("screen_onboard_cleaniness")

        // Only starts the profile load, without waiting for it. The region check below therefore
        // sees the reservation only if it was already set.
        ensureReservation()

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onRentalAnswerChanged(group, checkedId)
        }
        nextButton.setOnClickListener { v ->
            onNextClicked(v)
        }

        setupPolicyText()

        // Only reservations whose region code starts with "sa:" show the unauthorized parking
        // link. Other regions keep the layout's visibility, and the check runs once per view
        // creation.
        val reservation = MainActivity.currentReservation
        if(reservation != null){
            if(reservation.regionCode.startsWith("sa:")){
                unauthorizedParkingText.visibility = View.VISIBLE
                setupUnauthorizedParkingLink()
            }
        }
    }

    companion object {

        /**
         * A null answer is also stored, and onNextClicked then falls back to a "damages" answer of
         * "yes" with an empty comment.
         */
        fun newInstance(damageAnswer: DamageAnswerModel? = null): DamageGeneralQuestionFragment =
            DamageGeneralQuestionFragment().apply { arguments = Bundle().apply { putParcelable("answer_model", damageAnswer) } }
    }


}
