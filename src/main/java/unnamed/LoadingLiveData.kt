package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The view models' holder of loaded data is a plain androidx MutableLiveData (value/postValue,
 * optional initial value); this name is kept for the callers that import it.
 */
typealias LoadingLiveData<T> = MutableLiveData<T>
