/*
 * Collects one photo for each side of a host's vehicle and then completes the on-board or
 * activation step; the view model's isOnBoard flag picks the texts, analytics and final screen.
 * setupViews seeds the view model's document list from two resource arrays, and the grid is built
 * only after the recycler is first laid out. Tapping a cell shows a one-time media disclosure,
 * then launches the camera into a FileProvider file whose path goes to the view model. The cell
 * picked in startCaptureForPosition is remembered in selectedPosition so the documents observer
 * can refresh just that cell.
 */
package ae.velvolix.p2p.boarding

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragmentArgs
import ae.velvolix.utils.Analytics
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.appboy.Appboy
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import java.io.File
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import unnamed.BoardingAdapter
import unnamed.DialogHelper
import unnamed.HostVehicleBoardingBinding
import unnamed.ItemClickListener
import unnamed.PrefsStore
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.VehicleImage
import unnamed.genericToast
import unnamed.toggleProgress

class HostVehicleBoardingFragment : BaseBindingFragment<HostVehicleBoardingBinding>(),
  ItemClickListener {

  /**
   * File of the most recent capture, kept so the result callback can read its path; it is set only
   * after a content URI was obtained for it.
   */
  private var photoFile: File? = null

  private var adapter: BoardingAdapter? = null
  private val appboy: Appboy by inject()
  @OptIn(KoinInternalApi::class)
  private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
    val owner = this
    val extras = requireArguments().toExtras(owner) ?: owner.defaultViewModelCreationExtras
    resolveViewModel(
      HostVehicleBoardingViewModel::class,
      owner.viewModelStore,
      null,
      extras,
      null,
      getKoinScope(),
      null
    )
  }
  fun getViewModel() = viewModelLazy

  private fun getAppboyInstance(): Appboy {
    return appboy
  }


  /**
   * Registered while the fragment is constructed, because the Activity Result API rejects
   * registration once the fragment is started.
   */
  private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    onCameraResultReceived(it)
  }

  override fun createBinding(inflater: LayoutInflater) =
    HostVehicleBoardingBinding.inflate(inflater)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Offboard analytics fire only on the activation path, not when going on board.
    if (!getViewModel().isOnBoard) {
      Analytics.logEvent(getAppboyInstance(), "screen_p2p_vehicle_offboard_2")
      TrackingHelper.track(TrackingEvents.screenOffboardEvent())
    }
    setupViews()
    observeViewModel()
  }

  fun setupViews() {
    binding.searchField.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each keystroke replaces the view model's comment with the trimmed current text.
        getViewModel().comment = s?.trim().toString()
      }

      override fun afterTextChanged(editable: Editable?) {}
    })
    binding.descriptionText.text =
      if (getViewModel().isOnBoard) getString(R.string.host_on_board_description) else getString(
        R.string.host_off_board_description
      )

    val buttonText = if (getViewModel().isOnBoard) R.string.on_board else R.string.activate_vehicle
    binding.actionButton.text = getString(buttonText)
    binding.actionButton.setOnClickListener(::onOffboardClicked)

    // Seeding only an empty list keeps a retained view model from getting duplicate entries when
    // the view is recreated; if the LiveData value is null the add calls are skipped.
    if (getViewModel().documents.value.isNullOrEmpty()) {
      val carSides = resources.obtainTypedArray(R.array.damage_sides)//car side labels are placed in a string-array
      val carSideImages = resources.obtainTypedArray(R.array.image_sides)//image resources for each car side
      val remoteUrls = arrayOf("front_left", "front_right", "back_left", "back_right")
      // Entries are added only when exactly four labels exist, pairing index i of both arrays with
      // remoteUrls[i]; for example i = 2 gives the third label, "back_left" and the third image,
      // whose id falls back to -1 if missing.
      if (carSides.length() == 4) {
        for (i in 0 until carSides.length()) {
          getViewModel().documents.value?.add(
            VehicleImage(carSides.getString(i), remoteUrls[i], carSideImages.getResourceId(i, -1), ""))
        }
      }
      // Both typed arrays are recycled whether or not seeding happened.
      carSides.recycle()
      carSideImages.recycle()
    }
  }

  private fun onOffboardClicked(view: View) {
    if (!getViewModel().isOnBoard) {
      Analytics.logEvent(
        getAppboyInstance(),
        "cta_p2p_list_vehicle_offboard_2"
      )
      TrackingHelper.track(TrackingEvents.ctaOffboardEvent())
    }
    getViewModel().onProceed()
  }

  private fun observeViewModel() {
    // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
    getViewModel().isLoading.observe(viewLifecycleOwner, Observer(requireContext()::toggleProgress))
    getViewModel().errorEvent
      .observe(viewLifecycleOwner, Observer(requireContext()::genericToast))
    //setup recycler's layout only when layouts are measured
    binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
      ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Removing the listener first makes setupRecycler run once per view rather than on every
        // layout pass.
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        setupRecycler()
      }
    })
    getViewModel().documents.observe(viewLifecycleOwner, Observer {
      //get selected index and notify recycler's adapter
      if (getViewModel().selectedPosition >= 0) {
        adapter?.notifyItemChanged(getViewModel().selectedPosition)
        getViewModel().selectedPosition = -1//reset selected index
      }
    })

    getViewModel().doneEvent.observe(viewLifecycleOwner, Observer {

      //navigate to success screen, or to the gateway when on board
      if (!getViewModel().isOnBoard)
        // Activation ends on the success screen; the on-board path clears the back stack and opens
        // the gateway with null arguments.
        navigator().navigateTo(
          SuccessFragment.newInstance(
            12
          ), true
        ) else {
        navigator().clearBackStack()
        navigator().navigateTo(
          P2PGatewayFragment().apply {
            arguments = P2PGatewayFragmentArgs(null).toBundle()
          },
          true
        )
      }
    })
  }

  fun setupRecycler() {
    //grid layout containing 2 columns
    binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
    binding.recyclerView.setHasFixedSize(true)

    // The adapter is created once with the list present at that time, or an empty list, and reused
    // when the recycler is set up again.
    if (adapter == null) {
      adapter = BoardingAdapter(getViewModel().documents.value ?: listOf(), this)
    }
    binding.recyclerView.adapter = adapter

  }

  override fun onItemClick(view: View, data: Any?, position: Int) {
    try {
      // The disclosure is shown until the user accepts it once; only the positive button stores
      // the flag and starts the capture. Any exception here is printed, not rethrown.
      if (PrefsStore.getBoolean("KEY_MEDIA_DISCLAIMER")) {
        startCaptureForPosition(position)
      } else {
        activity?.let {
          DialogHelper.showConfirm(
            it,
            getString(R.string.permission_title_media),
            getString(R.string.media_disclosure)
          ) { _, which ->
            when (which) {
              DialogInterface.BUTTON_POSITIVE -> {
                PrefsStore.put("KEY_MEDIA_DISCLAIMER", true)
                startCaptureForPosition(position)
              }
            }
          }

        }
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  fun launchCamera(type: Int) {
    // Skipped when the fragment has no activity or view, since building the intent needs both.
    if (!isReady()) return
    // documentType is stored before createCameraIntent, which calls createDocumentFile in the view
    // model.
    getViewModel().documentType = type
    val cameraIntent = createCameraIntent()
    if (cameraIntent != null)
      cameraLauncher.launch(cameraIntent)
    else getViewModel().showError(getString(R.string.data_unavail))
  }

  /**
   * Returns null when no activity handles ACTION_IMAGE_CAPTURE or when creating the file throws
   * IOException; otherwise the intent carries EXTRA_OUTPUT as a content URI under the app's
   * file-provider authority.
   */
  private fun createCameraIntent(): Intent? {
    var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    var intent: Intent? = null
    if (takePictureIntent!!.resolveActivity(requireActivity().packageManager) != null) {
      try {
        // Create the File where the photo should go
        val photoFile =
          getViewModel().createDocumentFile(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        val photoURI: Uri = FileProvider.getUriForFile(
          requireContext(),
          "ae.velvolix.fileprovider",
          photoFile
        )
        // Stored only after getUriForFile succeeds, so a failed attempt leaves the previous file
        // in place.
        this.photoFile = photoFile
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
      } catch (ex: IOException) {
        // Error occurred while creating the File
        ex.printStackTrace()
        takePictureIntent = null
      }
      intent = takePictureIntent
    }
    return intent
  }

  private fun onCameraResultReceived(result: ActivityResult) {
    // Cancelled or failed captures are ignored; on RESULT_OK the remembered file's path is handed
    // to processFile.
    if (result.resultCode == RESULT_OK) {
      photoFile?.run {
        getViewModel().processFile(path)
      }
    }

  }

  override fun onBackPressed() = false

  /** True while the fragment is attached with its view, so it can start the camera. */
  private fun isReady(): Boolean = isAdded && activity != null && view != null

  fun startCaptureForPosition(position: Int) {
    // Negative positions are ignored without changing the selection. Otherwise the selection is
    // stored before launching, and positions 0 to 3 map to types 9 to 12, so position 2 launches
    // type 11 and any higher position launches type 8.
    if (position < 0) return
    getViewModel().selectedPosition = position
    when (position) {
      0 -> launchCamera(9)
      1 -> launchCamera(10)
      2 -> launchCamera(11)
      3 -> launchCamera(12)
      else -> launchCamera(8)
    }
  }

}
