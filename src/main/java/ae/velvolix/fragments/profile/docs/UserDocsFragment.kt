/*
 * Shows the user's documents, lets them photograph each one and submit once they are ready.
 * Tapping a row logs analytics and stores its index in the view model. It then shows a one-time
 * media disclosure and launches the camera with an output file that the view model creates, and a
 * successful capture makes the view model process that file. The view model's LiveData drive
 * toasts, the progress indicator, refreshing the tapped row and navigation to the success screen.
 * The view model's selectedIndex links the tapped row, the captured photo and the row refreshed
 * afterwards.
 */
package ae.velvolix.fragments.profile.docs

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.datamodel.nimbus.UserDocs
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.utils.logEvent
import ae.velvolix.utils.logScreen
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.navigation.fragment.navArgs
import com.appboy.Appboy
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.CountryCodeProvider
import unnamed.DialogHelper
import unnamed.DocsAdapter
import unnamed.PrefsStore
import unnamed.SpacingDecoration
import unnamed.TrackingHelper
import unnamed.UserDocsBinding
import unnamed.genericToast
import unnamed.toggleProgress

class UserDocsFragment : BaseBindingFragment<UserDocsBinding>() {

    private val appboy by inject<Appboy>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val countryProvider by inject<CountryCodeProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val args by navArgs<UserDocsFragmentArgs>()
    /**
     * Koin hands the navigation args to the view model as its constructor parameter.
     */
    val viewModel by viewModel<UserDocsVM> { parametersOf(args) }

    /**
     * Lazy, so requireContext runs only on first use in setupViews, after the view exists;
     * refreshItems addresses rows by their index in viewModel.userDocs.
     */
    private val adapter by lazy {
        DocsAdapter(
            requireContext(),
            viewModel.userDocs,
            ::onClickItem
        )
    }

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the fragment reaches the started state.
     */
    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The result intent is not read, because the photo was written to the EXTRA_OUTPUT
            // file, which processFile uploads for the selected document.
            viewModel.processFile()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        appboy.logScreen("screen_upload_docs")
        setupViews()
        observeViewModel()
    }

    override fun onBackPressed(): Boolean = false

    override fun createBinding(inflater: LayoutInflater): UserDocsBinding {
        return UserDocsBinding.inflate(inflater)
    }

    private fun setupViews() = binding.run {
        year.text = args.profile.year
        license.text = args.profile.number
        listDocs.addItemDecoration(SpacingDecoration(50, false))
        listDocs.adapter = adapter
        submit.setOnClickListener(::onSubmitClick)
    }

    private fun observeViewModel() = with(viewModel) {
        // Bound method references: each error value becomes a toast and each loading value toggles
        // the progress indicator.
        errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        uploadSuccess.observe(viewLifecycleOwner) { refreshItems() }
        submitSuccess.observe(viewLifecycleOwner) { navController().navigate(SuccessFragment.newInstance(15)) }
    }

    private fun onClickItem(docs: UserDocs) {
        docs.run {
            // Analytics fire only when both event and eventToken are non-null; the trimmed event
            // goes to Appboy and the trimmed eventToken goes to TrackingHelper, both with the same
            // country and user type.
            docs.event?.let { title ->
                docs.eventToken?.let { event ->
                    appboy.logEvent(
                        title.trim(),
                        "country_code" to countryProvider().toString(),
                        "dl_type" to viewModel.userType
                    )
                    TrackingHelper.pushEvent(
                        event.trim(),
                        "country_code" to countryProvider().toString(),
                        "dl_type" to viewModel.userType
                    )
                }
            }
        }
        // indexOf compares with equals, so it gives the first equal item's index, or -1 if the
        // item is not in the list.
        viewModel.selectedIndex = viewModel.userDocs.indexOf(docs)
        requestMediaPermission()
    }

    // The media disclosure has to be accepted once before the camera is opened.
    private fun requestMediaPermission() {
        // Returns silently when hasPermission is false; a toast appears only when no capture
        // intent could be built.
        fun launchCamera() {

            if (!hasPermission()) return

            createCaptureIntent()?.let { intent ->
                captureLauncher.launch(intent)
            } ?: requireContext().genericToast(getString(R.string.data_unavail))

        }

        val flag = PrefsStore.getBoolean("KEY_MEDIA_DISCLAIMER")
        // On first use the camera opens only after the positive button is pressed, which also
        // stores the flag; any other answer leaves the flag unset, so the dialog appears again on
        // the next tap, and nothing happens if the fragment has no activity.
        if (!flag) {
            activity?.let {
                DialogHelper.showConfirm(
                    it,
                    getString(R.string.permission_title_media),
                    getString(R.string.media_disclosure),
                ) { _, index ->
                    if (index == DialogInterface.BUTTON_POSITIVE) {
                        PrefsStore.put("KEY_MEDIA_DISCLAIMER", true)
                        launchCamera()
                    }
                }
            }
        } else launchCamera()
    }

    // Returns null when no camera app is available or the output file can't be created.
    private fun createCaptureIntent(): Intent? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity gives null when no installed app handles ACTION_IMAGE_CAPTURE.
        intent.resolveActivity(requireActivity().packageManager) ?: return null
        return try {
            // App-specific external pictures directory; it may be null, and it is passed to
            // createFile as is.
            val path = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = viewModel.createFile(path)
            // The camera app is given a content URI rather than a file path, and the authority has
            // to match the FileProvider declared for the app.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "ae.velvolix.fileprovider",
                file
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent
        } catch (exception: IOException) {
            exception.printStackTrace()
            null
        }
    }

    private fun refreshItems() {
        // Only the tapped row is redrawn, using the index stored in onClickItem.
        adapter.notifyItemChanged(viewModel.selectedIndex)
        // The button is enabled exactly when hasNoDocsToSubmit returns true, the same check that
        // gates submit in onSubmitClick.
        binding.submit.isEnabled = viewModel.hasNoDocsToSubmit()
    }

    private fun onSubmitClick(view: View) {
        appboy.logEvent(
            "cta_upload_docs_submit",
            "country_code" to countryProvider().toString(),
            "dl_type" to viewModel.userType
        )
        // The click is always logged, but submit runs only when the check passes.
        if (viewModel.hasNoDocsToSubmit()) viewModel.submit()
    }
}
