package unnamed;

import org.norvevik.g.tasks.OnCompleteListener;
import org.norvevik.g.tasks.Task;

import ae.velvolix.App;

/** Completion listener of the analytics app instance id task: stores it through App.savePseudoId. */
public final class AppInstanceIdListener implements OnCompleteListener<String> {
    @Override
    public void onComplete(Task<String> task) {
        App.onAppInstanceIdComplete(task);
    }
}
