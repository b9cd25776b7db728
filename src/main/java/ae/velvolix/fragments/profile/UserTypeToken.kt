/*
 * Holds User's type at runtime so Gson can deserialize a User.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.datamodel.nimbus.User
import com.google.gson.reflect.TypeToken

class UserTypeToken : TypeToken<User>() {

}
