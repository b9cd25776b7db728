/*
 * A WorkManager worker factory that asks each registered factory in turn, in the order added, and
 * returns the first non-null worker, or null when none produces one.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.work.WorkerFactory;
import androidx.work.Logger;

public class DelegatingWorkerFactory extends WorkerFactory {

    public static final String TAG = Logger.tagWithPrefix("DelegatingWkrFctry");

    /**
     * A copy-on-write list lets addFactory run while createWorker iterates; a running loop sees
     * the factories present when it started.
     */
    private final List<WorkerFactory> workerFactories = new CopyOnWriteArrayList<>();

    public final void addFactory(@NonNull WorkerFactory workerFactory) {
        workerFactories.add(workerFactory);
    }

    @Override
    public final @Nullable ListenableWorker createWorker(
            @NonNull Context appContext,
            @NonNull String workerClassName,
            @NonNull WorkerParameters workerParameters) {
        for (WorkerFactory factory : workerFactories) {
            ListenableWorker worker;
            try {
                worker = factory.createWorker(appContext, workerClassName, workerParameters);
            } catch (Throwable exception) {
                String message = "Unable to instantiate a ListenableWorker (" + workerClassName
                        + ")";
                Logger.get().error(TAG, message, exception);
                // A throwing factory is logged and rethrown, so later factories are not tried.
                throw exception;
            }
            if (worker != null) return worker;
        }
        return null;
    }
}
