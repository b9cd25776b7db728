/*
 * Shows four car-side photo cards in a two-column grid, uploads a photo for each side, and then
 * sends the collected damage answers to start or end a trip. Tapping a card goes through
 * onItemClick, which shows a one-time media disclosure, then to startImagePick, which records
 * pendingSide and asks ImagePicker for an image. The picker's activity and permission results are
 * forwarded back to it, and it calls onImagePicked, which starts uploadDamageImage; the upload
 * callback writes the returned URL onto the pending card. The Next button either jumps straight to
 * the trip session or runs submitDamageReport, which checks that all four photos exist before
 * calling submitOnboarding or submitOffboarding. damageSides, pendingSide and
 * MainActivity.currentReservation are shared by these steps, and the arguments from newInstance
 * must be set before onViewCreated.
 */
package ae.velvolix.fragments.damage_qa

import ae.velvolix.R
import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.DamageAnswerModel
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.TripSessionFragment
import ae.velvolix.fragments.payment.SuccessFragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import unnamed.Analytics
import unnamed.AppSession
import androidx.databinding.DataBindingUtil
import unnamed.DamageImageUploader
import unnamed.DamageSide
import unnamed.DamageSideAdapter
import unnamed.AppUtils
import unnamed.DialogHelper
import unnamed.EndTripRequest
import unnamed.EventLogger
import unnamed.FragmentDamageBinding
import unnamed.ImagePicker
import unnamed.ItemClickListener
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore
import unnamed.StartTripRequest
import unnamed.ToastUtils
import unnamed.TrackingHelper
import unnamed.UriUtils
import unnamed.UserSession

class DamageFragment : BaseFragment(), ImagePicker.BoardingRequestSource, ItemClickListener, View.OnClickListener {

    /**
     * Set in onCreateView; later code dereferences it with !!, so those calls assume the view
     * still exists.
     */
    private var binding: FragmentDamageBinding? = null
    var adapter: DamageSideAdapter? = null
    /**
     * submitDamageReport fills in this model's imageUrls and comment and appends it to
     * answerModels at most once.
     */
    var currentAnswer: DamageAnswerModel? = DamageAnswerModel("damages", "yes", "")
    /**
     * Read from the fragment arguments in onViewCreated; if it is still null at submission, the
     * user sees the data_unavail toast and nothing is sent.
     */
    var answerModels: ArrayList<DamageAnswerModel>? = null
    /**
     * Selects the description text, the analytics event name, the upload screen label and whether
     * the start-trip or end-trip request is sent.
     */
    var isOnboarding: Boolean = false
    /**
     * List index equals adapter position equals index into keys, so pendingSide can address both
     * the card and its adapter row.
     */
    private val damageSides = ArrayList<DamageSide>(4)
    /**
     * A value of -1 means no pick is in progress; startImagePick sets it and a successful upload
     * resets it.
     */
    private var pendingSide = -1

    /**
     * Lazy, so requireActivity runs on first use, after the fragment is attached; this fragment is
     * passed in as the source that receives onImagePicked.
     */
    private val imagePicker: ImagePicker by lazy { ImagePicker(requireActivity(), this, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // one card per car side, built from resources
        damageSides.clear()
        val names = resources.obtainTypedArray(R.array.damage_sides)
        val imgs = resources.obtainTypedArray(R.array.image_sides)
        val keys = arrayOf("front_left","front_right","back_left","back_right")
        // Cards are built only when the name array has exactly four entries, matching the four
        // keys; otherwise the grid is empty and submission finds zero URLs.
        if (names.length() == 4) {
            for (i in 0 until names.length()) {
                damageSides.add(DamageSide(names.getString(i), keys[i], imgs.getResourceId(i, -1), ""))
            }
        }
        // TypedArrays must be recycled once read.
        names.recycle(); imgs.recycle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDamageBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = this.arguments
        // Keys match those written by newInstance.
        answerModels = args?.getParcelableArrayList("answer_model")
        isOnboarding = args?.getBoolean("vscAction") ?: false
        Analytics.logEvent(if (isOnboarding) "screen_on_board_damage" else "screen_off_board_damage", Analytics.defaultParams())
    }

    override fun getScreenName(): String = "DamageFragment"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Guard so the description, click listener and grid are set up only while no adapter
            // is attached.
            if (binding!!.recyclerView.adapter == null) {
                if (isOnboarding) {
                    binding!!.tvDescription.text = getString(R.string.on_board_description)
                } else {
                    binding!!.tvDescription.text = getString(R.string.off_board_description)
                }
                binding!!.btnNext.setOnClickListener(this)
                // Waits for the first layout pass; the listener removes itself, so setupRecycler
                // runs exactly once.
                binding!!.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding!!.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setupRecycler()
                    }
                })
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun onBackPressed(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker matches the request code from startImagePick and then calls onImagePicked.
        try { imagePicker.handleActivityResult(requestCode, resultCode, data) } catch (e: Exception) { e.printStackTrace() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try { imagePicker.handlePermissionsResult(requestCode, permissions, grantResults) } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The side is taken from pendingSide, not from these parameters.
     */
    override fun onImagePicked(from: Int, filename: String, uri: Uri) {
        try { uploadDamageImage(uri) } catch (e: Exception) { e.printStackTrace() }
    }

    private fun setupRecycler() {
        try {
            // Two columns lay the four cards out as a 2×2 grid.
            binding!!.recyclerView.layoutManager = GridLayoutManager(activity, 2)
            binding!!.recyclerView.setHasFixedSize(true)
            adapter = DamageSideAdapter(damageSides, this)
            binding!!.recyclerView.adapter = adapter
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_next) {
            try {
                // A reservation already in one of these states skips submission. A null
                // reservation gives a null state, which falls through to submitDamageReport, and
                // that method shows the invalid-reservation toast.
                val okStates = listOf("onboarded", "offboarded")
                val s = MainActivity.currentReservation?.getState()
                if (okStates.contains(s)) {
                    navigator().replaceFragment(TripSessionFragment.newInstance(isOnboarding, MainActivity.currentReservation!!.getReservationId()), true)
                } else {
                    submitDamageReport()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure on this path, such as a missing reservation id, ends in the
                // data_unavail toast.
                ToastUtils.show(R.string.data_unavail)
            }
        } else if (v.id == R.id.tv_previous) navigator().goBack()
    }

    override fun onItemClick(view: View, obj: Any?, position: Int) {
        try {
            // The disclosure keeps showing until the positive button is pressed once; declining
            // stores nothing, so the next tap asks again.
            if (PrefsStore.getBoolean("KEY_MEDIA_DISCLAIMER")) {
                startImagePick(position)
            } else {
                activity?.let {
                    DialogHelper.showConfirmDialog(
                        it,
                        getString(R.string.permission_title_media),
                        getString(R.string.media_disclosure)
                    ) { _: DialogInterface, choice: Int ->
                        if (choice == DialogInterface.BUTTON_POSITIVE) {
                            PrefsStore.put("KEY_MEDIA_DISCLAIMER", true)
                            startImagePick(position)
                        }
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun startImagePick(position: Int) {
        // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
        if (position < 0) return
        pendingSide = position
        // one request code per car side
        val code = when (position) {
            0 -> 9
            1 -> 10
            2 -> 11
            3 -> 12
            else -> 8
        }
        imagePicker.pickImage(code)
    }

    private fun uploadDamageImage(uri: Uri) {
        // Every early exit below hides the loading dialog that is shown here.
        if (activity == null) return
        LoadingDialogHelper.show(activity)
        try {
            val rez = MainActivity.currentReservation
            if (rez == null) {
                LoadingDialogHelper.hide()
                Toast.makeText(activity, getString(R.string.err_invalid_reservation), Toast.LENGTH_LONG).show()
                return
            }
            // Turns the picked Uri into a file path; a null path ends in the invalid-file toast.
            val filePath = UriUtils.getPath(activity, uri)
            if (filePath != null) {
                // On Q and later the path is resolved before wrapping it in a File; on earlier
                // versions resolveFile may return null, which is handled next.
                val file: File? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val path = AppUtils.resolvePath(filePath)
                    File(path)
                } else {
                    AppUtils.resolveFile(File(filePath))
                }
                if (file == null) {
                    LoadingDialogHelper.hide()
                    Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
                    return
                }
                if (activity != null && file.exists()) {
                    val body = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                    val multipart = MultipartBody.Part.createFormData("file", file.name, body)
                    val screen = if (isOnboarding) "onboarding" else "offboarding"
                    // On success the URL is stored on the pending side and only that card is
                    // redrawn. The loading dialog is hidden whether the upload succeeded or not,
                    // and a failure leaves pendingSide set until the next pick replaces it.
                    val uploader = DamageImageUploader(screen) { success: Boolean, urlOrNull: String? ->
                        try {
                            if (success && pendingSide >= 0) {
                                damageSides[pendingSide].setImageUrl(urlOrNull)
                                adapter!!.notifyItemChanged(pendingSide)
                                pendingSide = -1
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                        LoadingDialogHelper.hide()
                    }
                    uploader.upload(multipart)
                } else {
                    LoadingDialogHelper.hide()
                    Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
                }
            } else {
                LoadingDialogHelper.hide()
                Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) { e.printStackTrace(); LoadingDialogHelper.hide() }
    }

    private fun submitDamageReport() {
        try {
            if (activity == null) return
            val rez = MainActivity.currentReservation
            if (rez == null) {
                Toast.makeText(activity, getString(R.string.err_invalid_reservation), Toast.LENGTH_LONG).show()
                return
            }
            val urls = ArrayList<String>(4)
            // Sides whose URL is blank or only whitespace count as missing.
            for (dc in damageSides) if (dc.getImageUrl().trim().length > 0) urls.add(dc.getImageUrl())
            val comment = if (binding!!.etComment.text != null) binding!!.etComment.text.toString().trim() else ""
            // Zero photos bring up a blocking dialog; one to three photos give a toast. For
            // example, three uploaded sides lead to err_no_car_image and nothing is sent.
            if (urls.size == 0) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(R.string.pls_note)
                if (isOnboarding) builder.setMessage(R.string.err_incomplete_start_form) else builder.setMessage(R.string.err_incomplete_end_form)
                builder.setCancelable(false)
                builder.setPositiveButton(R.string.okay) { dialog, _ -> dialog.dismiss() }
                // Both the outside tap and the back key are disabled, so only OK closes the
                // dialog.
                val dlg = builder.create(); dlg.setCanceledOnTouchOutside(false); dlg.setCancelable(false); dlg.show()
                return
            } else if (urls.size < 4) {
                Toast.makeText(activity, getString(R.string.err_no_car_image), Toast.LENGTH_LONG).show()
                return
            }
            if (answerModels == null || currentAnswer == null) { ToastUtils.show(R.string.data_unavail); return }
            currentAnswer!!.imageUrls = urls
            currentAnswer!!.comment = comment
            // The identity check stops repeated Next taps from adding the same model twice; later
            // taps only overwrite its fields.
            if (answerModels!!.none { it === currentAnswer }) answerModels!!.add(currentAnswer!!)
            // Network availability is checked once, just before sending.
            if (AppUtils.isNetworkAvailable(requireActivity())) {
                if (isOnboarding) submitOnboarding(answerModels!!) else submitOffboarding(answerModels!!)
            } else {
                Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Only the "NIM-0" result triggers navigation: an ended reservation leads to the success
     * screen and any other state leads back to the trip session as not onboarding. Every result
     * hides the loading dialog.
     */
    fun submitOffboarding(answerModels: ArrayList<DamageAnswerModel>) {
        try {
            if (activity != null) {
                LoadingDialogHelper.show(activity)
                val endTripHandler = EndTripRequest { s ->
                    try {
                        if ("NIM-0" == s) {
                            if (MainActivity.currentReservation!!.getState() == "ended") {
                                Analytics.logEvent("cta_end_trip_success")
                                EventLogger.log("user_end_trip")
                                TrackingHelper.update(UserSession.getInstance().user)
                                MainFragment.needsRefresh = false
                                // The reservation is cleared after logging and tracking have run.
                                // The back stack is cleared before SuccessFragment is added, so
                                // the user cannot go back to the damage screens.
                                MainActivity.currentReservation = null
                                navigator().clearBackStack()
                                navigator().addFragment(SuccessFragment.newInstance(4))
                            } else {
                                navigator().replaceFragment(TripSessionFragment.newInstance(false, MainActivity.currentReservation!!.getReservationId()), true)
                            }
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                    LoadingDialogHelper.hide()
                }
                // The reservation id is read with !! both here and again inside the callback.
                endTripHandler.submit(answerModels, MainActivity.currentReservation!!.getReservationId())
            }
        } catch (e: Exception) { e.printStackTrace(); LoadingDialogHelper.hide() }
    }

    /**
     * A "NIM-0" result opens the trip session as onboarding; any other result only hides the
     * loading dialog and leaves the user on this screen.
     */
    fun submitOnboarding(answerModels: ArrayList<DamageAnswerModel>) {
        try {
            if (activity != null) {
                LoadingDialogHelper.show(activity)
                val startTripHandler = StartTripRequest { s ->
                    if ("NIM-0" == s) navigator().replaceFragment(TripSessionFragment.newInstance(true, MainActivity.currentReservation!!.getReservationId()), true)
                    LoadingDialogHelper.hide()
                }
                startTripHandler.submit(answerModels, MainActivity.currentReservation!!.getReservationId())
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    companion object {
        /**
         * doStart is stored under "vscAction" and read back in onViewCreated as isOnboarding.
         */
        fun newInstance(doStart: Boolean, answerModels: ArrayList<DamageAnswerModel>, questions: HashMap<String, String>?): DamageFragment {
            return DamageFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("answer_model", answerModels)
                    putSerializable("question_list", questions)
                    putBoolean("vscAction", doStart)
                }
            }
        }
    }
}
