/*
 * Shows an onboarding slideshow built from a JSON list of tutorial entries kept in preferences,
 * with one fragment per entry in a ViewPager and a page indicator. onCreate parses the stored list
 * and passes it to showTutorial. showTutorial builds the adapter and attaches PageChangeListener,
 * which shows the done button only on the last page. The done button and the toolbar navigation
 * both call finishTutorial, which sets a flag in preferences and opens the home screen.
 */
package ae.velvolix.activity

import ae.velvolix.R
import ae.velvolix.datamodel.TutorialData
import ae.velvolix.fragments.TutorialFragment
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rd.PageIndicatorView
import unnamed.PrefsStore
import unnamed.FragmentPagerList

class TutorialActivity : AppCompatActivity() {

    lateinit var pageIndicator: PageIndicatorView
    lateinit var doneButton: Button

    /**
     * Shows or hides the done button as pages are selected. It reaches the button through the
     * activity passed in, so it must be created after doneButton is assigned.
     */
    inner class PageChangeListener(
        private val tutorials: List<TutorialData>,
        private val activity: TutorialActivity
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Only the last index shows the button. With three tutorials, position 2 shows it and
         * positions 0 and 1 hide it, so swiping back from the end hides it again.
         */
        override fun onPageSelected(position: Int) {
            if (position == tutorials.size - 1) {
                activity.doneButton.visibility = View.VISIBLE
            } else {
                activity.doneButton.visibility = View.GONE
            }
        }
    }

    private fun showTutorial(viewPager: ViewPager, response: List<TutorialData>) {
        val tutorialPagerAdapter = FragmentPagerList(supportFragmentManager)

        // Each entry is turned back into JSON so the fragment receives it as a string, and pages
        // follow the list order.
        for (tutorialData in response) {
            tutorialPagerAdapter.addFragment(
                TutorialFragment.newInstance(
                    Gson().toJson(tutorialData)
                )
            )
        }
        viewPager.adapter = tutorialPagerAdapter
        pageIndicator.setCount(tutorialPagerAdapter.getCount())
        pageIndicator.selection = 0

        // A one-page tutorial never changes page, so the listener would never show the button; it
        // is shown here instead.
        if (response.size == 1) {
            doneButton.visibility = View.VISIBLE
        }

        viewPager.addOnPageChangeListener(PageChangeListener(response, this@TutorialActivity))
    }

    fun finishTutorial() {
        try {
            // The flag is written before the task is cleared, and any exception in this sequence
            // is printed and swallowed.
            PrefsStore.put("ekar_new_user", true)
            finishAffinity()
            HomeActivity.start(this, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Runtime.getRuntime().gc()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = ""
        setSupportActionBar(toolbar)

        doneButton = findViewById(R.id.btn_done)!!

        try {
            // An empty stored string skips parsing, so the pager gets no adapter. Malformed JSON
            // throws inside this try and is only printed.
            val json = PrefsStore.getString("ekar_tutorial")
            if (json.isNotEmpty()) {
                val type = object : TypeToken<List<TutorialData>>() {}.type
                val response = Gson().fromJson<List<TutorialData>>(json, type)
                val viewPager = findViewById<ViewPager>(R.id.viewpager)!!
                pageIndicator = findViewById(R.id.pageIndicatorView)!!
                // The indicator starts at zero pages and is given a count only when the parsed
                // list has entries.
                pageIndicator.setCount(0)

                if (response.isNotEmpty()) {
                    showTutorial(viewPager, response)
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        toolbar.setNavigationOnClickListener { finishTutorial() }
        doneButton.setOnClickListener { finishTutorial() }
    }

}
