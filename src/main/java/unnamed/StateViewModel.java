/*
 * Publishes load state both as LiveData and as a one-shot future, which completes on the first
 * Success or Failure.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.utils.futures.SettableFuture;

public class StateViewModel implements LoadResult {
    public final MutableLiveData<State> stateLiveData = new MutableLiveData<>();
    public final SettableFuture<State.Success> eventSubject = SettableFuture.create();

    public StateViewModel() {
        // The initial IN_PROGRESS state reaches only the LiveData.
        publishState(IN_PROGRESS);
    }

    public void publishState(State newState) {
        stateLiveData.postValue(newState);
        if (newState instanceof State.Success) {
            // A SettableFuture completes only once, so later terminal states update the LiveData
            // but leave the future unchanged.
            eventSubject.set((State.Success) newState);
        } else if (newState instanceof State.Failure) {
            State.Failure failed = (State.Failure) newState;
            eventSubject.setException(failed.getThrowable());
        }
    }
}
