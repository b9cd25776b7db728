/*
 * Subclasses BaseInfoWindowAdapter without adding any members, forwarding the given inflater to
 * it.
 */
package ae.velvolix.lease.pickup

import android.view.LayoutInflater
import unnamed.BaseInfoWindowAdapter

class InfoWindowAdapter(inflater: LayoutInflater) : BaseInfoWindowAdapter(inflater)
