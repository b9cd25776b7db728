package unnamed;

import android.os.AsyncTask;

/**
 * Runs its work on the main thread once the delay has passed; cancelling it before then drops the
 * work.
 */
public class DelayedTask extends AsyncTask<Void, Void, Void> {
    public long delayMillis;
    public final Runnable work;

    public DelayedTask(Runnable work, long delayMillis) {
        this.work = work;
        this.delayMillis = delayMillis;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            if (delayMillis > 0) Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            // Cancelled while waiting.
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        work.run();
    }
}
