/*
 * Shows one vehicle's feedback details in a bottom sheet, lets the user pick a numeric rating, and
 * submits it with an optional text comment. The FeedBackDetail is put in the arguments by
 * newInstance, read back in onCreate and used to fill the views in onViewCreated. Tapping a number
 * stores selectedRating and recolours every number; the first tap also reveals the text input and
 * submit button. submitFeedback sends a FeedBackRequest through the injected FeedBackHandler and
 * closes the sheet only when the response carries a rating.
 */
package ae.velvolix.fragments.home.feedback

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.FeedBackDetail
import ae.velvolix.usecase.FeedBackHandler
import ae.velvolix.usecase.FeedBackRequest
import ae.velvolix.usecase.RatingData
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.requestAppReview
import ae.velvolix.utils.showMessage
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import androidx.core.content.ContextCompat
import unnamed.FontLoader
import unnamed.RatingBottomSheetBinding

class RatingBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Holds the views only between onCreateView and onDestroyView; it is null outside that span.
     */
    private var binding: RatingBottomSheetBinding? = null

    /**
     * Once true, the input and submit button stay visible for the rest of this instance's life, so
     * later taps only change the highlight.
     */
    var revealed : Boolean = false

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, for
     * example from a callback that arrives late.
     */
    private val getBinding
        get() = binding!!


    var feedBackDetail: FeedBackDetail? = null
    /**
     * -1 means no rating has been chosen yet; submitFeedback rejects any value of 0 or less.
     */
    private var selectedRating: Int = -1

    companion object {

        fun newInstance(
            feedbackDetail: FeedBackDetail?
        ): RatingBottomSheetFragment {

            return RatingBottomSheetFragment().apply {

                arguments = Bundle().apply {
                    // This key must match the one read in onCreate. A null detail is stored as
                    // null and leaves the sheet unfilled.
                    putParcelable("feedback_detail", feedbackDetail)
                }
            }
        }
    }

    private val feedBackHandler : FeedBackHandler by inject()

    override fun getTheme(): Int = R.style.FeedbackBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment has no arguments, so it must be created through
        // newInstance.
        feedBackDetail = requireArguments().getParcelable("feedback_detail")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RatingBottomSheetBinding.inflate(inflater,container,false)

        // Expands the sheet fully as soon as it shows, so it does not open at the collapsed peek
        // height.
        dialog?.setOnShowListener { dialog ->

            expandBottomSheet(dialog)

        }

        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        getBinding.root.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.rounded_bottom_sheet
        )

        val data = feedBackDetail
        if (data != null) {
            populateUI(data)
        }


        setupRatingNumbers()

        getBinding.submitButton.setOnClickListener {

            submitFeedback()
        }

        // Runs after every layout pass, because lineCount is only known once the text has been
        // laid out and wrapped; setSheetHeight's equality check stops this from looping.
        getBinding.questionText.viewTreeObserver.addOnGlobalLayoutListener {

            adjustSheetHeight()
        }
    }

    // Grows the sheet by one increment for every line of the question beyond the first.
    private fun adjustSheetHeight() {

        val lineCount = getBinding.questionText.lineCount

        val base = resources.getDimensionPixelSize(R.dimen._180sdp)

        val increment = resources.getDimensionPixelSize(R.dimen._16sdp)

        // A three-line question gives base plus two increments. Before layout lineCount is 0, and
        // maxOf keeps the extra height at 0 rather than negative.
        val extraHeight = maxOf(0, lineCount - 1) * increment

        val finalHeight = base + extraHeight

        setSheetHeight(finalHeight)
    }

    private fun expandBottomSheet(dialog: DialogInterface) {

        // The cast holds because a BottomSheetDialogFragment's dialog is a BottomSheetDialog;
        // design_bottom_sheet is the Material view that carries the sheet behaviour.
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.let {

            BottomSheetBehavior.from(it)
                .state = BottomSheetBehavior.STATE_EXPANDED

        }
    }

    private fun populateUI(detail: FeedBackDetail) {

        getBinding.nameText.text = detail.name
        getBinding.descriptionText.text = detail.description
        val colorHex = detail.colorHex

        if (colorHex != null) {
            applyTintColor(colorHex)
        }

        // A fuel value of 75 is shown as "75%".
        getBinding.fuelText.text = "${detail.fuel}%"

        getBinding.plateNumberText.text = detail.plateNumber

        Glide.with(getBinding.carImageContainer)
            .load(detail.imageUrl)
            .into(getBinding.carImageContainer.findViewById<ImageView>(R.id.imageView)!!)

        getBinding.questionText.text = detail.component1()

        getBinding.notLikelyText.text = detail.notLikelyLabel

        getBinding.likelyText.text = detail.likelyLabel

        getBinding.submitButton.text = detail.cta

        getBinding.feedbackInputLayout.hint = detail.inputPlaceHolder
    }

    private fun applyTintColor(colorHex: String) {

        try {

            // parseColor throws IllegalArgumentException for a malformed string, for example one
            // without a leading '#'.
            getBinding.colorIndicator.background.setTint(Color.parseColor(colorHex))

        } catch (e: Exception) {

            // An invalid colour string keeps the default tint.
        }
    }

    private fun setupRatingNumbers() {

        val typeface = FontLoader.getFont(requireContext(),R.font.plus_jakarta_sans_bold)

        for (i in 0 until getBinding.ratingNumbersContainer.childCount) {

            val view = getBinding.ratingNumbersContainer.getChildAt(i)

            if (view is TextView) {

                // The number comes from the child's position, so the first child shows 1. Children
                // that are not TextViews still count, which skips a number.
                val number = i + 1

                view.text = number.toString()
                view.setTypeface(typeface)

                view.setOnClickListener {

                    // Overwrites any earlier choice, so only the last tap is submitted.
                    selectedRating = number

                    highlightSelectedRating()

                    if(!revealed){

                        getBinding.feedbackInputLayout.visibility = View.VISIBLE

                        getBinding.submitButton.visibility = View.VISIBLE

                        revealed = true
                    }
                }
            }
        }
    }

    private fun highlightSelectedRating() {

        for (i in 0 until getBinding.ratingNumbersContainer.childCount) {

            val view = getBinding.ratingNumbersContainer.getChildAt(i)

            if (view is TextView) {

                val value = i + 1

                // Exactly one number matches the selection and is highlighted; every other one is
                // reset to no background and white text.
                if (value == selectedRating) {

                    view.setBackgroundResource(
                        R.drawable.bg_rating_number_selected
                    )
                    view.setTextColor(ContextCompat.getColor(requireContext(), R.color.right_arrow_color))

                } else {

                    view.setBackgroundResource(0)
                    view.setTextColor(Color.WHITE)
                }
            }
        }
    }

    private fun setSheetHeight(height: Int) {

        val sheet = getBinding.sheetContainer

        val params = sheet.layoutParams

        // Setting the same height again would ask for another layout, and so another call, every frame.
        if (params.height == height) return

        params.height = height

        sheet.layoutParams = params
    }

    private fun submitFeedback() {

        if (selectedRating <= 0) {
            requireContext().showMessage(getString(R.string.err_form_incomplete))

            return
        }

        // Without a detail there is no reservationId to send, so submission stops silently.
        val detail = feedBackDetail ?: return

        val feedback = getBinding.feedbackInput.text.toString().trim()

        // The feedback may be an empty string after trimming, because the text comment is
        // optional.
        val request = FeedBackRequest(
            detail.reservationId,
            selectedRating.toString(),
            feedback,
            ""
        )

        LoadingDialog.show(requireContext())

        // The loading dialog is dismissed first, so it closes whether or not the rating was saved.
        feedBackHandler.submitFeedback(lifecycleScope, request) { response: RatingData ->

            LoadingDialog.dismiss()

            val ratingValue = response.rating

            if (ratingValue != null) {

                // Only a returned rating of 9 or more asks for an app review; 8 closes the sheet
                // without asking.
                if(ratingValue > 8){

                    requireActivity().requestAppReview()
                }

                dismiss()
            } else {

                // A null rating counts as a failure: the server message is shown and the sheet
                // stays open so the user can try again.
                requireContext().showMessage(response.message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views because the fragment can outlive its view hierarchy.
        binding = null
    }
}
