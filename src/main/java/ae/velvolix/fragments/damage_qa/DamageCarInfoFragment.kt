/*
 * Collects damage photos and a written comment for one step of a damage questionnaire, then passes
 * the filled answer to DamageGeneralQuestionFragment. newInstance packs the reservation id, answer
 * model and question map into arguments, which onViewCreated reads back. Each of ten body-position
 * buttons starts an image pick. ImagePicker calls onImagePicked, which compresses and uploads the
 * image; on success the returned id is appended to imagePaths, which the adapter displays.
 * Activity and permission results must be forwarded to ImagePicker for the pick to complete, and
 * Next is accepted only with at least one uploaded photo and a non-blank comment.
 */
package ae.velvolix.fragments.damage_qa

import ae.velvolix.R
import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.DamageAnswerModel
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.DamageImageUploader
import unnamed.AppUtils
import unnamed.ImagePicker
import unnamed.ImagesAdapter
import unnamed.LoadingDialogHelper
import unnamed.SpacingItemDecoration
import unnamed.UriUtils

/**
 * Implementing BoardingRequestSource is what lets ImagePicker call onImagePicked on this fragment.
 */
class DamageCarInfoFragment : BaseFragment(), ImagePicker.BoardingRequestSource {

    private var answerModel: DamageAnswerModel? = null
    private var questionList: HashMap<String, String>? = null
    private var reservationId: String? = null
    private var commentLayout: TextInputLayout? = null
    private lateinit var nextView: TextView
    private lateinit var previousView: TextView
    private lateinit var imagesRecycler: RecyclerView
    /**
     * Indexed in parallel with buttonIds, so slot i holds the button whose id is buttonIds[i].
     */
    private val damageButtons = Array<Button?>(10) { null }
    private val buttonIds = intArrayOf(
        R.id.btn_front_mid,
        R.id.btn_front_left_fender,
        R.id.btn_front_right_fender,
        R.id.btn_front_left_door,
        R.id.btn_front_right_door,
        R.id.btn_back_left_door,
        R.id.btn_back_right_door,
        R.id.btn_back_left_fender,
        R.id.btn_back_right_fender,
        R.id.btn_back_mid
    )
    private var imageAdapter: ImagesAdapter? = null
    /**
     * Set when a button is tapped and read only when an upload succeeds, so a second tap before
     * the first upload finishes changes which button gets marked.
     */
    private var selectedIndex = 0
    /**
     * Being lazy, requireActivity is called only on first use, which comes from a button click
     * after the fragment is attached.
     */
    private val imageUtils: ImagePicker by lazy { ImagePicker(requireActivity(), this, true) }
    /**
     * Holds the addresses the uploader returns for the photos, not local paths. The adapter shows this same
     * list.
     */
    private val imagePaths = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_damage_car_info, container, false)
        commentLayout = view.findViewById(R.id.comment)
        // The non-null assertions make a layout without these views fail here rather than at first
        // use.
        imagesRecycler = view.findViewById(R.id.rv_images)!!
        previousView = view.findViewById(R.id.tv_previous)!!
        nextView = view.findViewById(R.id.tv_next)!!
        bindDamageButtons(view)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        imagesRecycler.layoutManager = layoutManager
        imagesRecycler.setHasFixedSize(false)
        val itemDecoration = SpacingItemDecoration(20, true, false, false)
        imagesRecycler.addItemDecoration(itemDecoration)
        // The adapter gets this same list, so appending to imagePaths followed by
        // notifyDataSetChanged is enough to show a new photo.
        imageAdapter = ImagesAdapter(requireActivity(), imagePaths)
        imagesRecycler.adapter = imageAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments answerModel stays null and the button labels are not set, and the safe
        // calls at submission then skip the assignments.
        arguments?.let {
            answerModel = it.getParcelable("answer_model")
            questionList = it.getSerializable("question_list") as HashMap<String, String>?
            reservationId = it.getString("reservationId")
            nextView.text = getString(R.string.next)
            previousView.text = getString(R.string.previous)
        }
        previousView.setOnClickListener {
            navigator.goBack()
        }
        nextView.setOnClickListener {
            if (imagePaths.size == 0) {
                Toast.makeText(
                    activity,
                    getString(R.string.err_damage_picture),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The text is trimmed, so a comment of only spaces counts as empty and is
                // rejected.
                val comment = commentLayout?.editText?.text?.toString()?.trim() ?: ""
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.err_enter_comment),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    answerModel?.comment = comment
                    answerModel?.imageUrls = imagePaths
                    // answerModel is passed on even when it is null.
                    navigator.replaceFragment(DamageGeneralQuestionFragment.newInstance(answerModel), true)
                }
            }
        }
    }

    private fun bindDamageButtons(view: View) {
        val listener = View.OnClickListener {
            // The tapped button's tag must parse to an index from 0 to 9. A non-numeric tag throws
            // NumberFormatException, and a larger number fails later when the button is marked.
            selectedIndex = it.tag.toString().toInt()
            imageUtils.pickImage(8)
        }
        // A button missing from the layout leaves a null slot, and the safe call skips its
        // listener.
        for (index in 0 until 10) {
            damageButtons[index] = view.findViewById(
                buttonIds[index]
            )
            damageButtons[index]?.setOnClickListener(listener)
        }
    }

    private fun uploadImage(uri: Uri) {
        if (activity == null) return
        // Every exit path below hides this dialog, including the early returns and the catch
        // block.
        LoadingDialogHelper.showLoading(activity)
        try {
            // If the Uri cannot be resolved to a path, the method stops without showing any
            // message.
            val filePath = UriUtils.getPath(activity, uri) ?: run {
                LoadingDialogHelper.hideLoading()
                return
            }
            // From Android Q on, compression works from the path and returns a path string. Before
            // Q, it works on a File and may return null, which the next check handles.
            var file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val compressFile = AppUtils.compressImagePath(filePath)
                File(compressFile)
            } else {
                val originalFile = File(filePath)
                AppUtils.compressImageFile(originalFile)
            }

            if (file == null) {
                LoadingDialogHelper.hideLoading()
                Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
                return
            }

            // activity is checked again because it may have become null while compression ran.
            if (activity != null && file.exists()) {
                if (MainActivity.currentReservation == null) {
                    LoadingDialogHelper.hideLoading()
                    Toast.makeText(activity, getString(R.string.err_invalid_reservation), Toast.LENGTH_LONG).show()
                    return
                }

                val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val createFormData = MultipartBody.Part.createFormData("file", file.name, requestBody)
                // On failure only the dialog is hidden, with no message and no change to the list.
                // On success fileId is asserted non-null.
                val imageUploader = DamageImageUploader("onboarding") { isSuccess: Boolean, fileId: String? ->
                    if (isSuccess) {
                        imagePaths.add(fileId!!)
                        // Marks the button that started this pick, using the index saved when it
                        // was tapped.
                        damageButtons[selectedIndex]!!.setBackgroundResource(R.drawable.red_circle)
                        imageAdapter!!.notifyDataSetChanged()
                        // The photo strip is only ever made visible here, once at least one upload
                        // has succeeded.
                        imagesRecycler.visibility = View.VISIBLE
                    }
                    LoadingDialogHelper.hideLoading()
                }
                imageUploader.upload(createFormData)
            } else {
                LoadingDialogHelper.hideLoading()
                Toast.makeText(activity, getString(R.string.err_invalid_file), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoadingDialogHelper.hideLoading()
        }
    }

    override fun onImagePicked(from: Int, filename: String, uri: Uri) {
        uploadImage(uri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // ImagePicker needs these results to finish a pick and call onImagePicked.
        imageUtils.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        imageUtils.handlePermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getScreenName(): String {
        return "DamageCarInfoFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {

        fun newInstance(
            reservationId: String?,
            carInfoAnswer: DamageAnswerModel,
            questions: HashMap<String, String>?
        ): DamageCarInfoFragment {
            val damageCarInfoFragment = DamageCarInfoFragment()
            val args = Bundle()
            args.putString("reservationId", reservationId)
            args.putParcelable("answer_model", carInfoAnswer)
            // The map is stored as Serializable and read back with an unchecked cast in
            // onViewCreated.
            args.putSerializable("question_list", questions)
            damageCarInfoFragment.arguments = args
            return damageCarInfoFragment
        }
    }
}
