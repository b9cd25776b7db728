package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Sets up an activity's action bar for screens that show their own title or logo: no default
 * title text, an up arrow for going back.
 */
class ToolbarHelper(private val activity: AppCompatActivity) {

    fun setup() {
        activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
