/*
 * Shows the user's documents, lets them photograph each one, and submits once all are uploaded.
 * The document list arrives in the arguments and is handed to the view model, which the adapter
 * then renders. Tapping a row logs analytics, records the row's index, then passes a one-time
 * media disclaimer before the camera opens, writing to a file prepared by the view model. A
 * successful capture makes the view model attach and process that file; its docsChanged event
 * refreshes the row and may reveal the submit button, and successEvent pops this screen.
 * viewModel.selectedIndex and viewModel.filePath carry state from the tap to the capture result.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.datamodel.TouristVerification
import ae.velvolix.datamodel.nimbus.UserDocs
import ae.velvolix.utils.genericToast
import ae.velvolix.utils.toggleProgress
import ae.velvolix.viewmodels.UserProfileUploadViewModel
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.appboy.Appboy
import java.io.IOException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AnalyticsLogger
import unnamed.AnalyticsProvider
import unnamed.BorderItemDecoration
import unnamed.DocsAdapter
import unnamed.FragmentProfileUploadDocsBinding
import unnamed.MarketingTracker
import unnamed.PairUtils
import unnamed.PrivacyDialogs
import unnamed.RemoteConfigReader
import unnamed.SharedPrefs
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

/**
 * Shows list of documents to upload
 */
class ProfileUploadDocsFragment : BaseBindingFragment<FragmentProfileUploadDocsBinding>() {

    companion object {
        /**
         * SharedPrefs key that becomes true once the user accepts the disclaimer; after that, taps
         * go straight to the camera.
         */
        private const val KEY_MEDIA_DISCLAIMER = "KEY_MEDIA_DISCLAIMER"

        /**
         * The list is stored under "touristDocuments", the same key onViewCreated reads back; an
         * ArrayList is used because putSerializable needs a Serializable value.
         */
        fun newInstance(touristDocuments: ArrayList<UserDocs>): ProfileUploadDocsFragment =
            ProfileUploadDocsFragment().also { fragment ->
                val bundle = Bundle()
                bundle.putSerializable("touristDocuments", touristDocuments)
                fragment.arguments = bundle
            }
    }

    lateinit var adapter: DocsAdapter
    private val appboy: Appboy by inject()
    val countryProvider: AnalyticsProvider by inject()
    val viewModel: UserProfileUploadViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater): FragmentProfileUploadDocsBinding =
        FragmentProfileUploadDocsBinding.inflate(inflater)

    private fun onDocumentClicked(item: UserDocs) {
        val localEvent = item.event
        val marketingEvent = item.eventToken
        // Both events are logged only when the item has both names; the index and capture steps
        // below run either way.
        if (localEvent != null && marketingEvent != null) {
            AnalyticsLogger.logEventWithProperties(
                appboy,
                localEvent.trim().toString(),
                PairUtils.of("country_code", countryProvider().toString()),
                PairUtils.of("dl_type", viewModel.userType)
            )
            MarketingTracker.trackEvent(
                marketingEvent.trim().toString(),
                PairUtils.of("country_code", countryProvider().toString()),
                PairUtils.of("dl_type", viewModel.userType)
            )
        }
        // indexOf finds the first equal item, or -1 if none; refreshAdapter later uses this index
        // to rebind just that row after capture.
        viewModel.selectedIndex = viewModel.getUserDocs().indexOf(item)
        checkMediaDisclaimer()
    }

    private fun onSubmitClicked(view: View) {
        AnalyticsLogger.logEventWithProperties(
            appboy,
            "cta_upload_docs_submit",
            PairUtils.of("country_code", countryProvider().toString()),
            PairUtils.of("dl_type", viewModel.userType)
        )
        // The tap is always logged, but submit only runs when every document is uploaded;
        // otherwise nothing else happens.
        if (viewModel.allDocsUploaded()) {
            viewModel.submit()
        }
    }

    private fun onRefreshRequested() {
        refreshAdapter()
    }

    private fun onPopRequested() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEventSimple(appboy, "screen_upload_docs")
        // Docs must reach the view model before setupAdapter reads getUserDocs; if the argument is
        // absent, setUserDocs is not called.
        arguments?.getSerializable("touristDocuments")?.also { docs ->
            viewModel.setUserDocs(docs as ArrayList<UserDocs>)
        }
        setupAdapter()
        observeViewModel()
        setupToolbar()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                // The remote-config title replaces the default only when touristVerification and
                // its title are both non-null.
                RemoteConfigReader.INSTANCE.touristVerification?.title?.let { title ->
                    setTitle(title)
                }
                setDisplayHomeAsUpEnabled(true)
            }
            binding.toolbar.setNavigationOnClickListener(this@ProfileUploadDocsFragment::onNavigateUpClicked)
        }
    }

    private fun onNavigateUpClicked(view: View) {
        requireActivity().run {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    fun checkMediaDisclaimer() {
        // If consent was saved before, capture starts at once; otherwise a consent dialog is
        // shown, and only if the fragment is still attached to an activity.
        if (SharedPrefs.getBooleanOrFalse(KEY_MEDIA_DISCLAIMER)) {
            launchCapture()
        } else {
            activity?.let { activityHost ->
                val title = getString(R.string.permission_title_media)
                val message = getString(R.string.media_disclosure)
                PrivacyDialogs.showConsentDialog(activityHost, title, message, this::onDisclaimerResult)
            }
        }
    }

    private fun onDisclaimerResult(dialog: DialogInterface, which: Int) {
        // Only the positive button saves consent and continues, so dismissing or declining leaves
        // the flag unset and the dialog returns on the next tap.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SharedPrefs.storeValue(KEY_MEDIA_DISCLAIMER, true)
            launchCapture()
        }
    }

    fun launchCapture() {
        // Without camera and storage permissions the method returns with no toast.
        if (!hasCameraAndStoragePermissions()) return
        createCaptureIntent()?.let { captureIntent ->
            captureLauncher.launch(captureIntent)
        } ?: requireContext().genericToast(getString(R.string.data_unavail))
    }

    /**
     * Returns null when no camera app resolves the intent or when prepareFile throws IOException;
     * the returns inside apply leave the whole function. The FileProvider authority must match a
     * provider declared in the app manifest, or getUriForFile fails.
     */
    fun createCaptureIntent(): Intent? {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            resolveActivity(requireActivity().packageManager)?.also {
                try {
                    // Create capture target
                    val photo = viewModel.prepareFile(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                    putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), "ae.velvolix.fileprovider", photo))
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    return null
                }
            } ?: return null
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. The camera writes to the EXTRA_OUTPUT URI, so the photo
     * is found through viewModel.filePath, not the result intent.
     */
    private val captureLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.attachFilePath(viewModel.filePath)
            viewModel.processFile()
        }
    }

    /**
     * Returns the remote-config object, or null if none; a null submitCta gives both buttons empty
     * text.
     */
    fun setupAdapter(): TouristVerification? {
        val userDocs = viewModel.getUserDocs()
        binding.docsRecycler.layoutManager = LinearLayoutManager(requireContext())
        adapter = DocsAdapter(requireContext(), userDocs, this@ProfileUploadDocsFragment::onDocumentClicked)
        binding.docsRecycler.adapter = adapter
        binding.docsRecycler.addItemDecoration(
            BorderItemDecoration(
                requireContext(),
                R.color.border_color_secondary,
                1f,
                18f,
                0f
            )
        )
        binding.submitButton.setOnClickListener(this@ProfileUploadDocsFragment::onSubmitClicked)
        return RemoteConfigReader.INSTANCE.touristVerification?.apply {
            binding.submitButton.text = submitCta ?: ""
            binding.submitDisabledButton.text = submitCta ?: ""
        }
    }

    fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.docsChanged.observe(viewLifecycleOwner) {
            onRefreshRequested()
        }
        viewModel.successEvent.observe(viewLifecycleOwner) {
            onPopRequested()
        }
    }

    fun refreshAdapter() {
        // Only the selected row is rebound; once all docs are uploaded, the active submit button
        // replaces the disabled one, and nothing here switches them back.
        adapter.notifyItemChanged(viewModel.selectedIndex)
        if (viewModel.allDocsUploaded()) {
            binding.submitButton.visibility = View.VISIBLE
            binding.submitDisabledButton.visibility = View.GONE
        }
    }
}
