/*
 * Collects the end-of-trip interior cleanliness rating and comment and passes them on to the
 * damage screen. newInstance parses the stored server question JSON once and hands the map in
 * through the fragment arguments. onViewCreated reads the map back to show the question text. Next
 * either jumps to the trip session for an already offboarded reservation or builds a one-item
 * answer list from the seek bar and comment for DamageFragment.
 */
package ae.velvolix.fragments.endtrip

import ae.velvolix.R
import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.DamageAnswerModel
import ae.velvolix.fragments.TripSessionFragment
import ae.velvolix.fragments.damage_qa.DamageFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.Analytics
import unnamed.PrefsStore

class EndTripQuestionFragment : BaseFragment() {
	companion object {
		fun newInstance(): EndTripQuestionFragment {
			val jsonString = PrefsStore.getString("question_list")
			
			// An empty or missing stored string gives an empty map rather than null. Gson can
			// still return null for a stored JSON null, and that null goes into the bundle.
			val savedAnswersMap: HashMap<String, String>? = if (!TextUtils.isEmpty(jsonString)) {
				val listType = object : TypeToken<HashMap<String, String>>() {
				}.type
				Gson().fromJson(jsonString, listType)
			} else {
				HashMap()
			}
			val fragment = EndTripQuestionFragment()
			val bundle = Bundle()
			bundle.putSerializable("question_list", savedAnswersMap)
			fragment.arguments = bundle
			return fragment
		}
	}
	
	override fun getScreenName(): String = "EndTripQuestionFragment"
	
	override fun onBackPressed(): Boolean {
		return false
	}
	
	private lateinit var ratingSeekBar: SeekBar
	private lateinit var commentEdit: EditText
	private lateinit var radioGroup: RadioGroup
	private lateinit var damageText: TextView
	private lateinit var rateText: TextView
	private lateinit var nextButton: Button
	
	private var savedAnswers: HashMap<String, String>? = null
	/**
	 * Tagged "internal_cleanliness"; its fields are set only when Next is tapped.
	 */
	private var cleanlinessAnswer = DamageAnswerModel("internal_cleanliness")
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(
			R.layout.fragment_end_trip_question, container,
			false
		)
		
		damageText = view.findViewById(R.id.tv_question_int_damage)!!
		rateText = view.findViewById(R.id.tv_question_int_rate)!!
		nextButton = view.findViewById(R.id.btn_next)!!
		commentEdit = view.findViewById(R.id.et_comment)!!
		ratingSeekBar = view.findViewById(R.id.seekbar_ext_rate)!!
		radioGroup = view.findViewById(R.id.radio_group)!!
		
		return view
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Analytics.logEvent("screen_offboard_cleaniness")
		// The bundle holds the HashMap put there by newInstance, so this cast matches fragments
		// created through it.
		savedAnswers = arguments?.getSerializable("question_list")
			as HashMap<String, String>?
		
		savedAnswers?.apply {
			// A missing key sets the text to null, which the TextView shows as empty.
			rateText.text = this["offboarding_question_internal_cleanliness"]
			clearComment()
		}
		nextButton.setOnClickListener { onNextClicked(it) }
	}
	
	private fun onNextClicked(view: View) {
		try {
			// A null current reservation throws here; the catch prints the exception and no
			// navigation happens.
			if (MainActivity.currentReservation!!.state == "offboarded") {
				navigator.replaceFragment(
					TripSessionFragment.newInstance(
						false,
						MainActivity.currentReservation!!.reservationId
					), true
				)
			} else {
				Analytics.logEvent("cta_offboard_cleaniness_slider")
				cleanlinessAnswer.comment = commentEdit.text.toString().trim()
				// SeekBar progress starts at 0, so the stored answer is one-based: progress 0
				// gives "1" and progress 3 gives "4".
				cleanlinessAnswer.answer = (ratingSeekBar.progress + 1).toString()
				
				val list = ArrayList<DamageAnswerModel>().apply {
					add(cleanlinessAnswer)
				}
				
				// DamageFragment receives false, the single cleanliness answer and the question
				// map read from the arguments.
				navigator.replaceFragment(
					DamageFragment.newInstance(
						false, list,
						savedAnswers
					), true
				)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	
	private fun clearComment() {
		cleanlinessAnswer.comment = ""
	}
}
