package unnamed

import ae.velvolix.datamodel.TutorialData
import com.google.gson.Gson

/**
 * Keeps the data of the language chosen on first start: the tutorial pages in that language,
 * under the key TutorialActivity reads.
 */
object LanguageStore {

    fun save(pages: List<TutorialData>) {
        PrefsStore.putString("ekar_tutorial", Gson().toJson(pages))
    }
}
