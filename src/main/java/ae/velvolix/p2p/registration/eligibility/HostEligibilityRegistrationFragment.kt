/*
 * Shows an eligibility card whose questions become checkbox rows, lets the host take a photo with
 * a camera app, and submits the answers through the view model. The view model's card data
 * rebuilds the rows, and each checkbox toggles its answer by list index. A photo tap shows a
 * one-time disclaimer, then checks permission, then sends a temp file's content URI to the camera.
 * A successful result makes the view model process that file, and its message data brings back the
 * path shown in the photo view. Any vehicle emission counts as a successful submit and opens the
 * home screen.
 */
package ae.velvolix.p2p.registration.eligibility

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.lease.gateway.CarouselItem
import ae.velvolix.utils.Analytics
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider
import androidx.navigation.fragment.navArgs
import com.appboy.Appboy
import java.io.File
import java.io.IOException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.DialogHelper
import unnamed.FragmentHostEligibilityRegistrationBinding
import com.bumptech.glide.Glide
import unnamed.PrefsStore
import unnamed.QuestionItemBinding
import unnamed.SpannableHelper
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.ToastUtils
import unnamed.genericToast
import unnamed.loadImage
import unnamed.toggleProgress

class HostEligibilityRegistrationFragment :
    BaseBindingFragment<FragmentHostEligibilityRegistrationBinding>() {

    val navArgs by navArgs<HostEligibilityRegistrationFragmentArgs>()
    /**
     * The navigation arguments are handed to the view model as its Koin construction parameter.
     */
    val viewModel by viewModel<HostEligibilityRegistrationVM> { parametersOf(navArgs) }
    private val appboy by inject<Appboy>()

    override fun createBinding(inflater: LayoutInflater): FragmentHostEligibilityRegistrationBinding {
        return FragmentHostEligibilityRegistrationBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(appboy, "screen_p2p_eligibility_questions")
        setupClickListeners()
        observeData()
    }

    private fun setupClickListeners() = with(binding) {
        photoContainer.setOnClickListener { onPhotoClicked(it) }
        submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    /**
     * Only the positive button stores the flag and opens the camera; any other button just
     * dismisses, so the disclaimer appears again on the next tap.
     */
    private fun onDisclaimerAccepted(dialog: DialogInterface, id: Int) = with(dialog) {
        if (id == DialogInterface.BUTTON_POSITIVE) {
            PrefsStore.put("KEY_MEDIA_DISCLAIMER", true)
            launchCamera()
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        // A cancelled or failed capture leaves the selected file unprocessed.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.processFile()
        }
    }

    private fun onCardDataReceived(item: CarouselItem): Unit = with(binding) {
        titleText.text = item.title
        descriptionText.text = item.description
        cardImage.loadImage(item.image, null, null)
        // Rows are rebuilt from scratch on every emission, and clearing first keeps a repeated
        // emission from duplicating them; a null question list leaves the container empty.
        questionsContainer.removeAllViews()
        submitButton.isEnabled = true
        photoContainer.visibility = View.VISIBLE

        item.eligibilityQuestions?.forEachIndexed { index, questions ->

            QuestionItemBinding.inflate(layoutInflater).apply {
                // The list index doubles as the view id so the shared checkedListener can map a
                // row back to its question; the third question gets id 2.
                checkBox.id = index
                questionText.text =
                    SpannableHelper.makeClickable(
                        SpannableString.valueOf(questions.title),
                        getString(R.string.learn_more)
                    ) {
                        // A blank link makes the tap do nothing, and a failure to start the viewer
                        // shows an error toast instead of crashing.
                        if (!questions.link.isNullOrBlank()) {
                            try {
                                activity?.run {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(questions.link)))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.showError(getString(R.string.data_unavail))
                            }
                        }
                    }
                questionText.movementMethod = LinkMovementMethod.getInstance()
                // The saved state is applied before the listener is attached, so restoring a
                // checked box does not fire a toggle.
                checkBox.isChecked = viewModel.isQuestionSelected(index)
                checkBox.setOnCheckedChangeListener(checkedListener)
                questionsContainer.addView(root)
            }
        }
    }

    private fun onPhotoClicked(view: View) {
        showMediaDisclaimer()
    }

    /**
     * isChecked is ignored and the answer is flipped, so the view model's state must already match
     * each box's initial state.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        viewModel.toggleQuestion(buttonView.id)
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val cameraLauncher = registerForActivityResult(StartActivityForResult()) {
        onCameraResult(it)
    }

    private fun onSubmitClicked(view: View) {
        Analytics.logEvent(appboy, "cta_p2p_eligibility_questions_submit")
        // Submitting needs every question answered; otherwise only an error toast appears.
        if (viewModel.areAllQuestionsAnswered()) {
            viewModel.submit()
        } else {
            ToastUtils.showError(getString(R.string.err_accept_member))
        }
    }

    private fun showMediaDisclaimer() {
        // The flag stored on acceptance skips the dialog on later taps.
        if (PrefsStore.getBoolean("KEY_MEDIA_DISCLAIMER")) {
            launchCamera()
        } else {
            activity?.let {
                DialogHelper.showDialog(
                    it,
                    getString(R.string.permission_title_media),
                    getString(R.string.media_disclosure)
                ) { dialog, id ->
                    onDisclaimerAccepted(dialog, id)
                }
            }
        }
    }

    private fun launchCamera() {
        // When hasCameraPermission() is false the tap does nothing more here.
        if (!hasCameraPermission()) return
        val intent = createCameraIntent()

        intent?.let {
            cameraLauncher.launch(it)
        } ?: run {
            viewModel.showError(getString(R.string.data_unavail))
        }
    }

    // Returns null when no camera app can handle the intent or the image file can't be created.
    private fun createCameraIntent(): Intent? {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // These returns exit createCameraIntent itself, not just the apply block, because
            // apply is inline.
            if (resolveActivity(requireActivity().packageManager) == null) return null
            val file: File = try {
                viewModel.createTempImageFile(
                    requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                )
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

            // The camera app is given a content URI under this authority, not a raw file path.
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                "ae.velvolix.fileprovider",
                file
            )

            // The file is recorded before launch so processFile knows which file to read after the
            // result arrives.
            viewModel.setSelectedFile(file)
            putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }
    }

    private fun loadImage(path: String) = with(binding) {
        photoImage.visibility = View.VISIBLE
        // Paths containing "http" go through the loadImage extension; anything else is loaded as a
        // local path with Glide.
        if (path.contains("http")) {
            photoImage.loadImage(
                path,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                true
            )
        } else {
            Glide.with(photoImage.context).load(path).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(photoImage)
        }
    }

    private fun observeData() {
        // Observers are tied to the view lifecycle so they stop when the view is destroyed.
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)

        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)

        viewModel.card.observe(viewLifecycleOwner, ::onCardDataReceived)

        viewModel.vehicle.observe(viewLifecycleOwner, {
            requireActivity().genericToast(getString(R.string.details_updated))
            HomeActivity.launch(requireActivity())
        })

        viewModel.message.observe(viewLifecycleOwner) {
            loadImage(it)
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
