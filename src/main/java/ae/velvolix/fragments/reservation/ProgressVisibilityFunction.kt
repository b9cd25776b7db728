/*
 * A context-bound function reference that shows or hides progress through
 * DimensionUtils.toggleProgress, usable directly or as a one-argument function.
 */
package ae.velvolix.fragments.reservation

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.DimensionUtils

internal class ProgressVisibilityFunction(context: Context) : FunctionReferenceImpl(1,
    context, DimensionUtils::class.java,
    "toggleProgress", "toggleProgress(Landroid/content/Context;Z)V", 1), (Any?) -> Any?{

    /**
     * The argument must be a non-null Boolean, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        setProgressVisible(p1 as Boolean)
        return Unit
    }

    fun setProgressVisible(vis: Boolean) {
        DimensionUtils.toggleProgress(receiver as Context, vis)
    }
}
