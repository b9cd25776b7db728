/*
 * Shows a reservation's details in a bottom sheet, collects a star rating plus optional text,
 * submits them and reacts to the reply. The detail arrives as a Parcelable argument, so the sheet
 * must be created through newInstance. onCreate reads the argument, onCreateView inflates the
 * binding, and onViewCreated fills the views and wires the controls. On submit, a loading dialog
 * is shown while FeedBackHandler runs in the lifecycle scope. When the reply arrives, the dialog
 * is hidden and the sheet is either dismissed, after opening the Play Store for a rating of 4 or
 * more, or the reply message is shown as a toast.
 */
package ae.velvolix.fragments.home.feedback

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.FeedBackDetail
import ae.velvolix.usecase.FeedBackHandler
import ae.velvolix.usecase.FeedBackRequest
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import unnamed.FormatHelper
import unnamed.FragmentFeedBackSheetBinding
import unnamed.LoadingDialogHelper
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import ae.velvolix.utils.genericToast
import unnamed.openPlayStore

class FeedBackSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentFeedBackSheetBinding

    private lateinit var feedbackDetail: FeedBackDetail

    private val feedbackHandler: FeedBackHandler by inject()

    companion object {
        // Stores the detail under the same key that onCreate reads back.
        fun newInstance(feedBackDetail: FeedBackDetail): FeedBackSheetFragment {
            val fragment = FeedBackSheetFragment()
            val args = Bundle()
            args.putParcelable("feedback_detail", feedBackDetail)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument throws here, so a sheet built without newInstance fails as soon as it
        // is created.
        feedbackDetail =
            (requireArguments().getParcelable<FeedBackDetail>("feedback_detail")
                ?: throw IllegalArgumentException("FeedBackDetail is required"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFeedBackSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The sheet is forced into its expanded state before its content is bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        applyCardStyles()
        bindDetail()

        // The rating is truncated to a whole number, so 0.5 keeps the button disabled while 1.0
        // enables it.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            binding.btnSubmitFeedback.isEnabled = rating.toInt() > 0
        }

        binding.btnSubmitFeedback.setOnClickListener { submitFeedback() }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    /**
     * Both backgrounds are mutated so the radius and stroke apply to these views only, and any
     * background that is not a GradientDrawable is left unchanged.
     */
    private fun applyCardStyles() {
        (binding.layoutCard.background.mutate() as? GradientDrawable)?.apply {
            cornerRadius = requireContext().resources.getDimension(R.dimen._8sdp)
            setStroke(
                requireContext().resources.getDimension(R.dimen._1sdp).toInt(),
                Color.parseColor("#BFC9D9"),
            )
        }

        (binding.etFeedback.background.mutate() as? GradientDrawable)?.apply {
            cornerRadius = requireContext().resources.getDimension(R.dimen._8sdp)
            setStroke(
                requireContext().resources.getDimension(R.dimen._1sdp).toInt(),
                Color.parseColor("#BFC9D9"),
            )
        }
    }

    private fun submitFeedback() {
        // Truncated as in the listener, so 3.5 becomes 3 and is sent as "3".
        val rating = binding.ratingBar.rating.toInt()
        val description = binding.etFeedback.text?.trim().toString()

        // A rating below one whole star shows the incomplete-form toast and sends nothing.
        if (rating <= 0) {
            requireContext().genericToast(getString(R.string.err_form_incomplete))
            return
        }

        val feedBackRequest = FeedBackRequest(
            feedbackDetail.reservationId,
            rating.toString(),
            description,
            "",
        )

        LoadingDialogHelper.show(requireContext())
        feedbackHandler.submitFeedback(lifecycleScope, feedBackRequest) { data ->
            LoadingDialogHelper.hide()
            when {
                // A non-null rating in the reply counts as success; otherwise the sheet stays
                // open.
                data.rating != null -> {
                    val ratingValue = data.rating!!
                    if (ratingValue >= 4) openPlayStore(requireActivity())
                    dismiss()
                }

                else -> {
                    requireContext().genericToast(data.message)
                }
            }
        }
    }

    private fun bindDetail() {

        binding.apply {
            feedbackDetail.let { feedbackDetail ->
                ratingStatus.text = feedbackDetail.title
                tvCompanyName.text = feedbackDetail.description
                // Start and end times are each converted from UTC to local time and joined as a
                // range.
                tvDate.text =
                    FormatHelper.convertUtcToLocal(feedbackDetail.startAt) + " - " + FormatHelper.convertUtcToLocal(feedbackDetail.endAt)
                tvReservationIdTitle.text = getString(
                    R.string.reservation,
                    " - ${feedbackDetail.reservationId}"
                )
                tvVehicle.text = feedbackDetail.name
                // The plate number goes into the view named tvPickUp, and the description into
                // tvCompanyName.
                tvPickUp.text = feedbackDetail.plateNumber
                etFeedback.hint = feedbackDetail.inputPlaceHolder
                btnSubmitFeedback.text = feedbackDetail.cta
                // Glide loads the image asynchronously into ivBranch.
                Glide.with(ivBranch.context).load(feedbackDetail.imageUrl)
                    .into(ivBranch)
            }

        }
    }
}
