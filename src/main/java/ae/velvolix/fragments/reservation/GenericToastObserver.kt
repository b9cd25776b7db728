/*
 * Observes any LiveData value and passes it, with the stored context, to
 * DimensionUtils.genericToast; the fragment attaches it to the view model's error events.
 */
package ae.velvolix.fragments.reservation

import android.content.Context
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KFunction
import unnamed.DimensionUtils

class GenericToastObserver(private val context: Context):Observer<Any?>, FunctionAdapter {
    /**
     * A new reference bound to the context is built on each call, so equals and hashCode depend on
     * how these references compare their target and context.
     */
    override fun getFunctionDelegate(): KFunction<*> = FunctionReferenceImpl(1, context, DimensionUtils::class.java,
            "genericToast", "genericToast(Landroid/content/Context;Ljava/lang/Object;)V", 1)

    override fun onChanged(value: Any?) {
        DimensionUtils.genericToast(context,value)
    }
    override fun equals(other: Any?) =
        other is Observer<*> &&
        other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
