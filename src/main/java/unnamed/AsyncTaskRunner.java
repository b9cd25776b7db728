/*
 * Starts an AsyncTask on the shared thread pool executor, logging through PlotlineLogger instead
 * of throwing if submission fails.
 */
package unnamed;

import android.os.AsyncTask;

public class AsyncTaskRunner {

    public static <Result> void execute(AsyncTask<Void, Void, Result> task) {
        try {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            PlotlineLogger.log("Task submission failed:" + e);
        }

    }
}
