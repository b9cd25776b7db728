package unnamed

import ae.velvolix.datamodel.nimbus.User
import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the customer's profile (details, document photos, licence details) to the backend
 * (update_profile): the user given, or the signed-in one when none is. Once the backend saved it,
 * the sent user is the session's. The loading dialog shows until the answer; the callback gets
 * whether it was saved and the answer's HTTP status (0 when none came). A refusal or failure is
 * shown.
 */
class ProfileUpdateRequest(
    private val context: Context,
    private val callback: (success: Boolean, statusCode: Int) -> Unit,
) {

    fun submit(user: User?) {
        val profile = user ?: SessionManager.INSTANCE.user
        if (profile == null) {
            callback(false, 0)
            return
        }
        LoadingDialogHelper.show(context)
        ApiClient.getInstance().updateProfile(profile).enqueue(object : Callback<BaseModel> {
            override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                LoadingDialogHelper.hide()
                val saved = response.body()?.code == "NIM-0"
                if (saved) SessionManager.INSTANCE.saveUser(profile) else ToastUtils.showMessage(response.body()?.message)
                callback(saved, response.code())
            }

            override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                LoadingDialogHelper.hide()
                ToastUtils.showError(t)
                callback(false, 0)
            }
        })
    }
}
