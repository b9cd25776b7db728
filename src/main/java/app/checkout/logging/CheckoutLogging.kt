/*
 * Holds a NetworkApi and an EventBuilder for checkout logging, along with a lazily built coroutine
 * scope and Gson instance.
 */
package app.checkout.logging

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.EventBuilder
import unnamed.LoggingExceptionHandler
import unnamed.NetworkApi

class CheckoutLogging(
  private val networkApi: NetworkApi,
  private val logEventMapper: EventBuilder
) {

  private val loggingScope: CoroutineScope by lazy {
    // With SupervisorJob, one failed logging coroutine does not cancel the others. The work runs
    // on Dispatchers.IO.
    CoroutineScope(
      CoroutineName("CheckoutLoggingService") + SupervisorJob() + Dispatchers.IO + LoggingExceptionHandler
    )
  }

  private val gson: Gson by lazy { GsonBuilder().create() }

  companion object
}
