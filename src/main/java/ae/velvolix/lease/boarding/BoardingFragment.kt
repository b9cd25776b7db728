/*
 * Runs an on-board or off-board damage check. A two-column grid shows four vehicle sides, and the
 * user attaches a photo to each side, then submits a comment through the view model. Tapping a
 * side first asks the user to accept a media disclosure once, which is remembered in PrefsStore.
 * The tap then passes a per-side request code to ImagePicker, whose results return through
 * onActivityResult and onImagePicked. The tapped index is kept in viewModel.position so the
 * answers observer refreshes only that cell, and each successEvent opens the QR scanner, whose
 * result starts or ends order usage.
 */
package ae.velvolix.lease.boarding

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.scanner.QrCodeScannerActivity
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.DamageSide
import unnamed.DamageSideAdapter
import unnamed.DialogHelper
import unnamed.FileUtils
import unnamed.FragmentDamageBinding
import unnamed.ImagePicker
import unnamed.ItemClickListener
import unnamed.ListMapper
import unnamed.PrefsStore
import unnamed.genericToast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.toggleProgress
import androidx.databinding.DataBindingUtil

class BoardingFragment : BaseFragment(), ImagePicker.BoardingRequestSource,
    ItemClickListener {
    /**
     * Lazy, so requireActivity is only called on first use, after the fragment is attached.
     */
    private val imageUtils: ImagePicker by lazy { ImagePicker(requireActivity(), this, true) }
    /**
     * The view model's saved state is seeded from the fragment arguments, so requireArguments
     * throws if the fragment was created without any.
     */
    private val viewModel: BoardingVM by stateViewModel(state = { requireArguments() })
    private lateinit var binding: FragmentDamageBinding
    private var adapter: DamageSideAdapter? = null

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, as the Activity Result API requires.
     */
    private val scannerLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // A cancelled scan, an empty result or a result without the "qr_code" extra
                    // does nothing.
                    if (it.hasExtra("qr_code")) {
                        val trackingId: String? = it.getStringExtra("qr_code")
                        trackingId?.let {
                            // The same scanned code starts usage when vscAction is true and ends
                            // it otherwise.
                            if (viewModel.vscAction)
                                viewModel.startOrderUsage(trackingId)
                            else
                                viewModel.endOrderUsage(trackingId)
                        }
                    }
                }
            }
        }

    private fun applyPosition(position: Int) {
        // Negative positions such as -1 are ignored, so no picker opens and the stored position is
        // untouched.
        if (position >= 0) {
            // Stored before picking so the answers observer knows which cell to refresh once the
            // image arrives.
            viewModel.position = position
            // Each image side has its own request code
            imageUtils.pickImage(
                when (position) {
                    // For example, position 2 maps to request code 11, and any index above 3 falls
                    // back to 8.
                    0 -> 9
                    1 -> 10
                    2 -> 11
                    3 -> 12
                    else -> 8
                }
            )
        }
    }

    override fun onItemClick(view: View, item: Any?, position: Int) {
        try {
            // Declining the dialog leaves the flag unset, so the disclosure appears again on the
            // next tap.
            if (PrefsStore.getBoolean("KEY_MEDIA_DISCLAIMER"))
                applyPosition(position)
            else {
                activity?.let { activity ->
                    DialogHelper.showConfirmDialog(
                        activity,
                        getString(R.string.permission_title_media),
                        getString(R.string.media_disclosure)
                    ) { dialog: DialogInterface, which: Int ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            PrefsStore.put(
                                "KEY_MEDIA_DISCLAIMER",
                                true
                            )
                            applyPosition(position)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure here is only printed, and the tap is dropped.
            e.printStackTrace()
        }
    }

    private fun setupRecyclerView() {
        this.binding.recyclerView.layoutManager =
            GridLayoutManager(this.activity, 2)
        this.binding.recyclerView.setHasFixedSize(true)
        // The adapter is built once and reattached when the view is recreated, so it keeps
        // referring to the same list.
        if (adapter == null)
            this.adapter = DamageSideAdapter(
                ListMapper.toList(
                    viewModel.answers
                ), this
            )
        this.binding.recyclerView.adapter = adapter
    }

    private fun setupViews() {
        this@BoardingFragment.binding.btnNext.text = getString(R.string.submit)
        binding.tvDescription.text =
            if (viewModel.vscAction) getString(R.string.on_board_description) else getString(R.string.off_board_description)
        binding.btnNext.setOnClickListener { view -> viewModel.postBoardingAnswers(binding.etComment.text?.trim().toString()) }
        // Defaults are seeded only when there are no answers yet, so restored state keeps the
        // photos already picked. If answers.value is null, nothing is added.
        if (viewModel.answers.value.isNullOrEmpty()) {
            val damages = resources.obtainTypedArray(R.array.damage_sides)
            val images = resources.obtainTypedArray(R.array.image_sides)
            val cames = arrayOf("front_left", "front_right", "back_left", "back_right")
            damages?.let {
                // Seeding needs exactly four entries, because cames has four names and is indexed
                // by the same i.
                if (damages.length() == 4)
                    for (i in 0 until damages.length()) {
                        viewModel.answers.value?.add(
                            DamageSide(
                                damages.getString(i),
                                cames[i],
                                (images.getResourceId(i, -1)),
                                ""
                            )
                        )
                    }
            }
            // Typed arrays are recycled after reading so their resources are released.
            damages.recycle()
            images.recycle()
        }
    }

    /**
     * The result is forwarded to ImagePicker without calling super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imageUtils.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDamageBinding.inflate(
            getLayoutInflater(),
            container, false
        )
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        imageUtils.handlePermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupViews()
        this.binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so setupRecyclerView runs once per view,
                // after the first layout pass.
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setupRecyclerView()
            }
        })
        viewModel.answers.observe(getViewLifecycleOwner()) { answers ->
            if (viewModel.position >= 0) {
                // Only the tapped cell is redrawn, and the position is reset to -1 so later
                // emissions do not redraw it again.
                adapter?.notifyItemChanged(viewModel.position)
                viewModel.position = -1
            }
        }

        viewModel.successEvent.observe(getViewLifecycleOwner()) {
            val intent = Intent(activity, QrCodeScannerActivity::class.java)
            intent.putExtra("vscAction", viewModel.vscAction)
            scannerLauncher.launch(intent)
        }
        viewModel.finishEvent.observe(getViewLifecycleOwner()) {
            navigator.addFragment(SuccessFragment.newInstance(4))
        }
        viewModel.navigateEvent.observe(getViewLifecycleOwner()) { navigator.navigateBack(true) }
        // Captured once and reused by the loading and error observers.
        val context = requireContext()
        viewModel.isLoading.observe(getViewLifecycleOwner()) { isLoading ->
            context.toggleProgress(
                isLoading
            )
        }
        viewModel.errorEvent.observe(getViewLifecycleOwner()) { message ->
            context.genericToast(
                message
            )
        }
    }

    override fun getScreenName(): String {
        return BoardingFragment::class.java.simpleName
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onImagePicked(from: Int, filename: String, uri: Uri) {
        // A null uri is ignored, and a failure while resolving the path is logged and shown to
        // the user.
        if (uri != null)
            try {
                // FileUtils.getPath may yield null, and that value goes straight to the view
                // model.
                val filePath: String? = FileUtils.getPath(activity, uri)
                viewModel.onFilePicked(filePath)
            } catch (e: Exception) {
                e.printStackTrace()
                requireContext().genericToast(R.string.err_invalid_file)
            }
    }
}
