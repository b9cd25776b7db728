/*
 * Asks the rider whether the car has damage and routes to the next damage step. onCreateView
 * builds the view with the yes/no group hidden. onActivityCreated later reads the server question
 * map from PrefsStore and shows the group only when the map holds the damages question. Tapping No
 * or Yes, or Next with a choice made, writes the choice into the shared damageAnswer and replaces
 * this screen with the general-question or car-info fragment. Previous goes back.
 */
package ae.velvolix.fragments.damage_qa

import ae.velvolix.R
import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.DamageAnswerModel
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.NetworkUtils
import unnamed.PrefsStore

class DamageQuestionnaireBase : BaseFragment() {

    companion object

    private lateinit var questionText: TextView
    private lateinit var reportText: TextView
    private lateinit var nextButton: TextView
    private lateinit var previousButton: TextView
    private lateinit var radioGroup: RadioGroup
    private lateinit var noButton: RadioButton
    private lateinit var yesButton: RadioButton

    private var reservationId: String? = null
    /**
     * One answer object tagged "damages" serves both routes; each route overwrites answer and
     * clears comment before handing it on.
     */
    private val damageAnswer = DamageAnswerModel("damages")
    /**
     * Parsed question texts keyed by question id. It stays null until onActivityCreated finds
     * non-empty stored JSON, and it is passed to the car-info screen as is.
     */
    private var questionList: HashMap<String, String>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(
                R.layout.fragment_damage_questionnaire_base, container, false
            )

        noButton = view.findViewById(R.id.rb_no)!!
        yesButton = view.findViewById(R.id.rb_yes)!!
        radioGroup = view.findViewById(R.id.radio_group)!!
        questionText = view.findViewById(R.id.tv_question)!!
        previousButton = view.findViewById(R.id.tv_previous)!!
        previousButton.text = getString(R.string.previous)
        nextButton = view.findViewById(R.id.tv_next)!!
        nextButton.text = getString(R.string.next)
        reportText = view.findViewById(R.id.tv_report)!!
        // Only onActivityCreated makes the group visible, and only when the damages question text
        // is present.
        radioGroup.visibility = View.GONE

        return view
    }

    override fun getScreenName(): String = "DamageQuestionnaireBase"

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception here is only printed, and the listener wiring after the failing line is
        // skipped.
        try {
            // Both arguments are optional; a missing or empty "reports" string leaves the report
            // panel as laid out.
            reservationId = arguments?.getString("reservationId")
            val reportMessage = arguments?.getString("reports")

            reportMessage?.let {
                if (it.isNotEmpty()) {
                    view.findViewById<View>(R.id.ll_report)!!.visibility = View.VISIBLE
                    reportText.text = it
                }
            }

            // Yes and No navigate as soon as they are tapped, so Next is a second path to the same
            // two routes.
            noButton.setOnClickListener { onNoClicked(it) }
            yesButton.setOnClickListener { onYesClicked(it) }
            previousButton.setOnClickListener { onPreviousClicked(it) }

            nextButton.setOnClickListener {
                onNextClicked(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onNoClicked(view: View) {
        openGeneralQuestion()
    }

    private fun onYesClicked(view: View) {
        openCarInfo()
    }

    private fun onPreviousClicked(view: View) {
        navigator.goBack()
    }

    private fun onNextClicked(view: View) {
        // -1 is the RadioGroup value for no checked button and only produces a toast; any other
        // unmatched id does nothing.
        if (radioGroup.checkedRadioButtonId == -1) {
            Toast.makeText(
                activity,
                getString(R.string.err_select_yes_no), Toast.LENGTH_LONG
            ).show()
        } else if (radioGroup.checkedRadioButtonId == R.id.rb_no) {
            openGeneralQuestion()
        } else if (radioGroup.checkedRadioButtonId == R.id.rb_yes) {
            openCarInfo()
        }
    }

    private fun openCarInfo() {
        try {
            damageAnswer.answer = "yes"
            damageAnswer.comment = ""
            // Without a current reservation the screen stays put and either reports no network or
            // asks the navigator to refresh.
            if (MainActivity.currentReservation != null) {
                navigator.replaceFragment(
                    DamageCarInfoFragment.newInstance(
                        reservationId, damageAnswer, questionList
                    ),
                    true
                )
            } else {
                if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
                    Toast.makeText(
                        activity,
                        getString(R.string.net_unavail), Toast.LENGTH_LONG
                    ).show()
                } else {
                    navigator.setRefresh(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openGeneralQuestion() {
        try {
            damageAnswer.answer = "no"
            damageAnswer.comment = ""
            navigator.replaceFragment(DamageGeneralQuestionFragment.newInstance(damageAnswer), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the lateinit views are already set. TextUtils.isEmpty
        // treats null and empty alike, so nothing changes when no list is stored.
        val questionByServer = PrefsStore.getString("question_list")
        if (!TextUtils.isEmpty(questionByServer)) {
            val listType =
                object : TypeToken<HashMap<String, String>>() {}.type
            questionList = Gson().fromJson(questionByServer, listType)
            // Gson yields null for a stored JSON null; the group is then unchecked and hidden.
            if (questionList == null) {
                radioGroup.clearCheck()
                radioGroup.visibility = View.GONE
                return
            }
            // A missing key leaves the group hidden and the question text as laid out.
            if (questionList!!.containsKey("onboarding_question_damages")) {
                questionText.text =
                    questionList!!["onboarding_question_damages"]
                radioGroup.visibility = View.VISIBLE
            }
        }
    }
}
