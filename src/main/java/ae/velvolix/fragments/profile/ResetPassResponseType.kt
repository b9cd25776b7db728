/*
 * Gives Gson the AuthResponse type for parsing reset-password error bodies.
 */
package ae.velvolix.fragments.profile

import com.google.gson.reflect.TypeToken
import unnamed.AuthResponse

class ResetPassResponseType : TypeToken<AuthResponse?>()
