package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a fragment the arguments it is created with. */
object FragmentArguments {

    @JvmStatic
    fun attach(fragment: Fragment, args: Bundle) {
        fragment.arguments = args
    }
}
