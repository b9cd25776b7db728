/*
 * Navigation event that creates a fragment of the given class through its public no-argument
 * constructor, attaching the bundle when present.
 */
package com.jaltezo.common.events

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentEvent(
    val clazz: Class<*>,
    val bundle: Bundle?,
    val tag: String = clazz.simpleName
) : NavEvent() {
    fun buildFragment(): Fragment {
        return (clazz.getConstructor().newInstance() as Fragment).apply {
            if (bundle != null) {
                arguments = bundle
            }
        }
    }
}
