package ae.velvolix.base

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import unnamed.BaseModel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the screens' view models: one loading flag, one channel of one-shot messages for the
 * screen to show (string resource ids, texts, or null for a generic one), and helpers that run
 * work and backend calls with both.
 *
 * A backend call fails when the HTTP status is not 2xx or the body is a [BaseModel] whose code is
 * not "NIM-0"; the failure's message is the server's message.
 */
abstract class BaseViewModel : ViewModel() {

    private val runningTasks = AtomicInteger(0)
    private val loadingData = MutableLiveData(false)
    private val messageData = Event<Any?>()

    val isLoading: MutableLiveData<Boolean> get() = loadingData

    val errorEvent: Event<Any?> get() = messageData

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /**
     * Runs [block] with the loading flag on. A failure is delivered as a message before this
     * returns, and gives null; cancellation passes through.
     */
    suspend fun <T> withProgress(block: suspend CoroutineScope.() -> T): T? {
        if (runningTasks.getAndIncrement() == 0) loadingData.update(true)
        return try {
            coroutineScope { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            messageData.emit(e.message)
            null
        } finally {
            if (runningTasks.decrementAndGet() == 0) loadingData.update(false)
        }
    }

    /**
     * Runs [call] with the loading flag on and hands its outcome to [onResult] instead of the
     * message channel: the body's code ("NIM-0" when it went through) and message.
     */
    fun <T> execute(call: Call<T>, onResult: (RequestException) -> Unit): Job = launch {
        if (runningTasks.getAndIncrement() == 0) loadingData.update(true)
        try {
            val body = executeCall(call)
            onResult(RequestException((body as? BaseModel)?.code ?: "NIM-0", (body as? BaseModel)?.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: RequestException) {
            onResult(e)
        } catch (e: Exception) {
            onResult(RequestException(null, e.message))
        } finally {
            if (runningTasks.decrementAndGet() == 0) loadingData.update(false)
        }
    }

    /**
     * Executes [call] off the main thread and returns its body; throws [RequestException] when
     * the backend refuses it.
     */
    suspend fun <T> executeCall(call: Call<T>): T = withContext(Dispatchers.IO) {
        val response = call.execute()
        if (!response.isSuccessful) {
            throw RequestException(response.code().toString(), response.errorText())
        }
        val body = response.body() ?: throw RequestException(response.code().toString(), null)
        if (body is BaseModel && !body.isSuccess) {
            throw RequestException(body.code, body.message)
        }
        body
    }

    /** Prefers "error_description", then "message" of a JSON error body. */
    private fun Response<*>.errorText(): String? {
        val text = errorBody()?.string() ?: return message()
        return try {
            val json = JsonParser.parseString(text).asJsonObject
            when {
                json.has("error_description") -> json.get("error_description").asString
                json.has("message") -> json.get("message").asString
                else -> message()
            }
        } catch (e: RuntimeException) {
            message()
        }
    }

    private fun MutableLiveData<Boolean>.update(value: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** A backend refusal: [code] is the body's code, or the HTTP status. */
    class RequestException(val code: String?, message: String?) : Exception(message)

    /**
     * Delivers each value once, to one observer, even if observers come back later.
     */
    class Event<T> : MutableLiveData<T>() {
        private val pending = AtomicBoolean(false)

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending.compareAndSet(true, false)) observer.onChanged(value)
            }
        }

        override fun setValue(value: T?) {
            pending.set(true)
            super.setValue(value)
        }

        fun emit(value: T?) = setValue(value)

        fun post(value: T?) = postValue(value)

        fun clear() = setValue(null)

        fun call() = setValue(null)
    }
}
