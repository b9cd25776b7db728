/*
 * Shows one tutorial page whose content travels as a JSON string in the fragment arguments.
 * newInstance stores the string under "data", and onCreateView parses it with Gson into
 * TutorialData and binds it to the layout. Without arguments or data, the layout is returned
 * unbound.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.datamodel.TutorialData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import unnamed.FragmentTutorialBinding
import androidx.databinding.DataBindingUtil

class TutorialFragment : Fragment() {


    companion object {
        /**
         * Because the content is a plain string in the arguments Bundle, the page can be rebuilt
         * from its arguments alone.
         */
        fun newInstance(data: String?): TutorialFragment {
            val fragment = TutorialFragment()
            val bundle = Bundle()
            bundle.putString("data", data)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding: FragmentTutorialBinding = FragmentTutorialBinding.inflate(layoutInflater, container, false)
        val args: Bundle? = getArguments()
        if (args != null) {
            val data: String? = args.getString("data")
            if (data != null) {
                val gson: Gson = Gson()
                val tutorialData: TutorialData = gson.fromJson(data, TutorialData::class.java)
                binding.setData(tutorialData)
            }
        }

        return binding.root
    }

}
