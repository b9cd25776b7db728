/*
 * Supplies the BaseModel type for Gson to parse error bodies.
 */
package ae.velvolix.fragments.registration

import com.google.gson.reflect.TypeToken
import unnamed.BaseModel

class ResponseTypeToken : TypeToken<BaseModel>()
