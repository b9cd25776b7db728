/*
 * Collects the flow in the owner's lifecycleScope and returns the Job, which ends when the scope
 * is cancelled. With a state, flowWithLifecycle collects only while the lifecycle is at or above
 * it.
 */
package ae.velvolix.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectOn(
    owner: LifecycleOwner,
    state: Lifecycle.State? = null,
    action: suspend (T) -> Unit
): Job = owner.lifecycleScope.launch {
    this@collectOn
        .let { if (state != null) it.flowWithLifecycle(owner.lifecycle, state) else it }
        .collect(action)
}
